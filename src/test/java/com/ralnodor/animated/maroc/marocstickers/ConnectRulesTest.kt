/*
 * Calls ConnectUtils as the home screen does, with a fresh MainViewModel and an OpenVPNService
 * built in-process whose binder is used directly to stop the VPN. The tests share global state:
 * the stored country code, Common's connected flag, IcedAdManager.icedBean and
 * ConnectUtils.viaRan. setUp points Common's URLs at the stub server. tearDown stops the VPN and
 * re-parses the ad config so that a replaced icedBean does not carry over.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import com.google.gson.JsonParser
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.comm.putSpString
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Rules under ConnectUtils.startConnVp and configVpInfo, called as the home screen calls them. */
@RunWith(RobolectricTestRunner::class)
class ConnectRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val vm = MainViewModel()
    private val vpn = IOpenVPNServiceInternal.Stub.asInterface(
        Robolectric.buildService(OpenVPNService::class.java).create().get().onBind(Intent(OpenVPNService.START_SERVICE)))
    private val stopVpn: () -> Unit = { vpn.stopVPN(false) }

    @Before
    fun setUp() {
        AppHost.setUp()
        vm.addStateListener(app)
    }

    @After
    fun tearDown() {
        stopVpn()
        // Drains the main looper so callbacks posted by the stop run before the listener is
        // removed.
        shadowOf(Looper.getMainLooper()).idle()
        vm.removeStateListener()
        IcedAdManager.parseIcedBean()
    }

    /**
     * Ports are passed comma-separated; the other fields are fixed.
     */
    private fun node(ports: String) = NodeItem("Test", "Testland", "127.0.0.1", "FR_9", ports, 3000, 0, 0, 1)

    @Test
    fun portsTriedInOrderUntilFirstSuccessAndFailuresRecorded() {
        putSpString(app, Common.netWorkCountryCode, "FR")
        val stops = ArrayList<Boolean>()
        // Ports go in listed order: 47009 fails (status 0), 47003 succeeds (status 1) and 47001 is
        // never tried. The stop callback runs once, while the connected flag is still false.
        ConnectUtils.startConnVp(app, node("47009,47003,47001"), { stops.add(Common.mConnectStateBoolean); stopVpn() }, vm)
        assertTrue(AppHost.pump(10_000) { AppHost.server.received(StubServer.UPLOAD_V_INFO).isNotEmpty() })
        val info = JsonParser.parseString(AppHost.server.received(StubServer.UPLOAD_V_INFO).last()).asJsonObject["data"]
            .asJsonObject["connectInfo"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf(47009 to 0, 47003 to 1), info.map { it["port"].asInt to it["status"].asInt })
        assertTrue(info[0]["connectTime"].asInt in 1 until 10000)  // the time waited, by the real clock
        assertEquals(listOf(false), stops)
        assertEquals("47003", ProfileManager.getConnectedVpnProfile().mServerPort)
        assertTrue(Common.mConnectStateBoolean)
        assertEquals("127.0.0.1", Common.currIp)
    }

    @Test
    fun chinaGetsToastAndNoConnection() {
        putSpString(app, Common.netWorkCountryCode, "CN")
        ProfileManager.setTemporaryProfile(app, null)
        ConnectUtils.startConnVp(app, node("47001"), stopVpn, vm)
        // With code CN a toast shows at once and no profile is set, even after 4 s of looper time.
        assertEquals("This service is not supported in the region.", ShadowToast.getTextOfLatestToast())
        AppHost.pump(4_000)
        assertNull(ProfileManager.getTemporaryProfile())
        assertFalse(Common.mConnectStateBoolean)
    }

    @Test
    fun allowedAppsFollowCountryProxyAndDraw() {
        val bean = IcedAdManager.icedBean!!
        // Replaces icedBean with a copy changing only the proxy switch and percentage, and sets
        // the draw in ConnectUtils.viaRan.
        fun config(viaProxy: Boolean, per: Int, ran: Int) {
            IcedAdManager.icedBean = bean.copy(iced_ad_ctrl = bean.iced_ad_ctrl.copy(ad_reqeust_via_proxy = viaProxy, via_proxy_per = per))
            ConnectUtils.viaRan = ran
        }
        vm.allAppProxys = mutableSetOf(AppInfo("Chosen", "com.example.chosen", ColorDrawable()))
        // The list getFilterApp returns; in the cases below it is either added beside the chosen
        // app or left out.
        val filter = vm.getFilterApp(app).toSet()
        fun allowed(country: String): Set<String> {
            putSpString(app, Common.netWorkCountryCode, country)
            ConnectUtils.configVpInfo(app, "127.0.0.1", "47001", vm)
            return ConnectUtils.vpProfile!!.mAllowedAppsVpn
        }
        // Worked cases: proxy off gives the filter list plus the chosen app. Proxy on with draw 3,
        // not above 3, in FR gives only the chosen app. The same in US keeps the filter list, and
        // draw 4, above 3, in FR keeps it too.
        config(viaProxy = false, per = 10, ran = 5)
        assertEquals(filter + "com.example.chosen", allowed("FR"))
        config(viaProxy = true, per = 3, ran = 3)
        assertEquals(setOf("com.example.chosen"), allowed("FR"))
        assertEquals(filter + "com.example.chosen", allowed("US"))
        config(viaProxy = true, per = 3, ran = 4)
        assertEquals(filter + "com.example.chosen", allowed("FR"))

        // prentVia: the draw (1..10) at most via_proxy_per; no ad config counts as 0.
        config(viaProxy = true, per = 3, ran = 3)
        assertTrue(ConnectUtils.prentVia)
        config(viaProxy = true, per = 3, ran = 4)
        assertFalse(ConnectUtils.prentVia)
        IcedAdManager.icedBean = null
        ConnectUtils.viaRan = 1
        assertFalse(ConnectUtils.prentVia)

        // isVNet: ad requests via the proxy, drawn in, and connected.
        Common.mConnectStateBoolean = true
        config(viaProxy = true, per = 3, ran = 3)
        assertTrue(IcedAdManager.isVNet())
        config(viaProxy = true, per = 3, ran = 4)
        // Each of the three conditions is dropped once in turn, and each drop alone makes isVNet
        // false.
        assertFalse(IcedAdManager.isVNet())
        config(viaProxy = false, per = 3, ran = 3)
        assertFalse(IcedAdManager.isVNet())
        config(viaProxy = true, per = 3, ran = 3)
        Common.mConnectStateBoolean = false
        assertFalse(IcedAdManager.isVNet())
    }
}
