/*
 * Drives a connect tap against node JP_1, whose ports 47011 and 47012 do not answer, through to
 * the failure screen. The connect state falls back to NOPROCESS and the connected flag clears. One
 * report lists both ports with status 0, and the failure screen's button leads to the server list.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.os.SystemClock
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectFailureJobTest {
    @Test
    fun unreachableNodeReportsFailureAndOffersServerList() {
        val main = homeForConnect()
        main.viewModel.setCurrNodeItem(Common.nodes.first { it.name == "JP_1" }, false)
        AppHost.pump(200)
        assertTrue("Tokyo" in AppHost.texts())

        val t0 = SystemClock.uptimeMillis()
        AppHost.clickBefore("Tap to connect")
        // Looper time bounds when the failure shows: not within 5.8 s, but within the next 2 s.
        assertFalse(AppHost.pump(5_800) { "Connection Failed" in AppHost.texts() })
        assertTrue(AppHost.pump(2_000) { "Connection Failed" in AppHost.texts() })
        assertEquals(NOPROCESS, main.viewModel.connectState.value)
        assertFalse(Common.mConnectStateBoolean)
        assertTrue(AppHost.pump(5_000) { uploadedAttempts() == listOf(listOf(47011 to 0, 47012 to 0)) })

        AppHost.click("Reselect nodes")
        assertTrue(AppHost.pump(2_000) { "Server List" in AppHost.texts() })
    }
}
