/*
 * Shares helpers with the other connect tests: one brings the app from the launcher to home, one
 * taps connect and waits for the success screen, and one turns the stub server's connection
 * reports into port-to-status lists. The test here takes the consent path. The tap starts the
 * system VPN dialog, and nothing connects until its result arrives. Then the node connects, and
 * its profile, report, stored end time and remaining-time label are checked.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonParser
import com.ralnodor.animated.maroc.marocstickers.comm.CONNECTED
import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import com.ralnodor.animated.maroc.marocstickers.comm.getSpLong
import com.ralnodor.animated.maroc.marocstickers.services.JOBServices
import de.blinkt.openvpn.core.ProfileManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import stubserver.StubServer

/** The README's start, launcher to home (VPN consent already given). */
internal fun homeForConnect(): MainActivity {
    AppHost.setUp()
    AppHost.launch(OpenActivity::class.java)
    // Waits up to 60 s of looper time; the splash and node loading must finish and home must draw
    // its connect label.
    assertTrue(AppHost.pump(60_000) { AppHost.activity is MainActivity && "Tap to connect" in AppHost.texts() })
    return AppHost.activity as MainActivity
}

/** Taps "Tap to connect" and waits for the report after the connection. */
internal fun connectFromHome(main: MainActivity) {
    AppHost.clickBefore("Tap to connect")
    assertTrue(AppHost.pump(20_000) { "Connection Succeed" in AppHost.texts() })
    assertEquals(CONNECTED, main.viewModel.connectState.value)
}

/** The attempts of each connection report the stand-in server received: port to status. */
internal fun uploadedAttempts(): List<List<Pair<Int, Int>>> = AppHost.server.received(StubServer.UPLOAD_V_INFO).map { body ->
    JsonParser.parseString(body).asJsonObject["data"].asJsonObject["connectInfo"].asJsonArray.map {
        val o = it.asJsonObject
        // The assertion runs inside the mapping, so a report with another IP throws at once, even
        // inside a pump predicate, instead of letting the wait time out.
        assertEquals("127.0.0.1", o["ip"].asString)
        o["port"].asInt to o["status"].asInt
    }
}

@RunWith(RobolectricTestRunner::class)
class ConnectJobTest {
    @Test
    fun tapAsksConsentThenConnectsToCurrentNode() {
        val main = homeForConnect()
        val node = main.viewModel.currNodeItem.value
        assertEquals("FR_1", node.name)

        // A non-null prepare result makes the tap start the consent dialog instead of connecting.
        ShadowVpnService.setPrepareResult(Intent("com.android.vpndialogs.ConfirmDialog"))
        AppHost.clickBefore("Tap to connect")
        val asked = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.android.vpndialogs.ConfirmDialog", asked.intent.action)
        AppHost.pump(4000)
        assertEquals(NOPROCESS, main.viewModel.connectState.value)
        assertTrue(AppHost.server.received(StubServer.UPLOAD_V_INFO).isEmpty())

        // Cleared again so that any later VpnService.prepare call reports consent as given.
        ShadowVpnService.setPrepareResult(null)
        // Taken before the result is delivered, so the stored end time must lie at least 600000 ms
        // (ten minutes) after it.
        val start = System.currentTimeMillis()
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertTrue(AppHost.pump(20_000) { "Connection Succeed" in AppHost.texts() })
        assertEquals(CONNECTED, main.viewModel.connectState.value)
        assertTrue(AppHost.texts().containsAll(listOf("France", "127.0.0.1")))

        val profile = ProfileManager.getTemporaryProfile()
        assertEquals("127.0.0.1" to "47001", profile.mServerName to profile.mServerPort)
        assertEquals(setOf("com.google.android.gms", "com.google.android.gsf", "com.android.vending", main.packageName), profile.mAllowedAppsVpn)
        assertTrue(AppHost.pump(5_000) { uploadedAttempts() == listOf(listOf(47001 to 1)) })

        val end = getSpLong(main, "current_remaining_time", 0)
        assertTrue(end >= start + 600_000)
        val job = AppHost.services[JOBServices::class.java]!!.get()
        assertEquals(end, JOBServices::class.java.getDeclaredField("endTime").apply { isAccessible = true }.get(job))

        AppHost.click("back")
        AppHost.pump(2_000)
        val texts = AppHost.texts()
        assertTrue("Tap to stop" in texts)
        val left = texts[texts.indexOf("Tap to stop") + 1]
        // The label drawn right after "Tap to stop" is the remaining time; 00:09:00 to 00:09:59
        // fits ten minutes less the seconds spent since the connection.
        assertTrue(left, left.matches(Regex("00:09:[0-5]\\d")))
    }
}
