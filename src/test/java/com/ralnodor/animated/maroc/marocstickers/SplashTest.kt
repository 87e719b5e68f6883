/*
 * Launches the splash activity on a fresh host and follows the first start through to
 * MainActivity. It checks what the splash shows, that Back does not close it, and what the stub
 * server received. The stored country code must reach the server-list request, and Common.nodes
 * must end up ordered.
 */
package com.ralnodor.animated.maroc.marocstickers

import com.airbnb.lottie.model.LottieCompositionCache
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.getSpString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** First start: splash, IP location, pinged and sorted node list, then home; Back is ignored. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun firstStartLocatesLoadsNodesAndOpensHome() {
        AppHost.setUp()
        val splash = AppHost.launch(OpenActivity::class.java)
        AppHost.pump(300)
        val texts = AppHost.texts()
        // The wait text is read from the activity's resources, so the check follows the string
        // resource.
        for (t in listOf("logo", "FAST & UNLIMITED VPN", splash.getString(R.string.pleasewait))) assertTrue(t, t in texts)
        AppHost.pump(5_000) { LottieCompositionCache.getInstance().get("asset_lt_loading.zip") != null }
        assertNotNull("Lottie loader", LottieCompositionCache.getInstance().get("asset_lt_loading.zip"))
        // Back while loading leaves the splash running.
        splash.onBackPressed()
        assertFalse(splash.isFinishing)

        // Thirty seconds allows the location lookup, the server list and the pinging to finish
        // before home opens.
        assertTrue(AppHost.pump(30_000) { AppHost.activity is MainActivity })
        assertTrue(splash.isFinishing)
        val app = RuntimeEnvironment.getApplication()
        assertEquals("FR", getSpString(app, Common.netWorkCountryCode, ""))
        // Exactly one location request is made.
        assertEquals(1, AppHost.server.received("/json/").size)
        // The stored country is sent in the server-list request body.
        assertTrue(AppHost.server.received(StubServer.SERVER_LIST).single().contains("\"countryCode\":\"FR\""))
        // Weight 2 first, then the weight-1 nodes by their (pinged) delay.
        assertEquals("FR_1", Common.nodes[0].name)
        assertEquals(setOf("DE_1", "JP_1"), Common.nodes.drop(1).map { it.name }.toSet())
    }
}
