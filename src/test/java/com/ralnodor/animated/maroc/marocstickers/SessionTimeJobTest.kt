/*
 * Drives a connected session through the UI. Right after connecting, the countdown shows just
 * under ten minutes, and each add-time button moves the end time stored in shared preferences by
 * its minutes. Once the stored end time has passed, returning home stops the VPN. AppHost.pump
 * advances the app until its condition holds or its time runs out.
 */
package com.ralnodor.animated.maroc.marocstickers

import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import com.ralnodor.animated.maroc.marocstickers.comm.getSpLong
import com.ralnodor.animated.maroc.marocstickers.comm.putSpLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTimeJobTest {
    @Test
    fun countdownAddTimeAndExpiry() {
        val main = homeForConnect()
        connectFromHome(main)
        // The stored end time in epoch milliseconds, or 0 when it is unset.
        fun end() = getSpLong(main, "current_remaining_time", 0)
        fun countdownShows(time: String) = AppHost.pump(3_000) { AppHost.texts().any { it.matches(Regex(time)) } }
        // Seconds are matched loosely because the clock moves between connecting and this check.
        assertTrue(countdownShows("00:09:5\\d"))
        assertTrue("VPN will stop in 9 minutes" in AppHost.texts())

        // +3N in the tips shown after connecting, +N and +2N on the add-time view; "Got it" closes.
        fun add(label: String, mins: Int) {
            val before = end()
            AppHost.click(label)
            // Example: " +90 Mins" must move the end by 5_400_000 ms.
            assertEquals(before + mins * 60_000L, end())
            assertTrue(AppHost.pump(2_000) { "Got it" in AppHost.texts() })
            assertTrue("+$mins Mins" in AppHost.texts())
            AppHost.click("Got it")
            assertFalse("Connect remain time" in AppHost.texts())
        }
        add(" +90 Mins", 90)
        add("+30 Mins", 30)
        add("+60 Mins", 60)
        // Just under 10 minutes plus 90, 30 and 60 minutes gives 03:09:5x.
        assertTrue(countdownShows("03:09:5\\d"))

        // The tips after connecting close by their icon.
        main.viewModel.connedTipLookAd(30)
        AppHost.pump(200)
        AppHost.clickBefore("Connect remain time")
        assertFalse("Connect remain time" in AppHost.texts())
        assertTrue("Connection Succeed" in AppHost.texts())

        // Home takes the stored end time; once it passes, the VPN stops.
        putSpLong(main, "current_remaining_time", System.currentTimeMillis() + 1_000)
        AppHost.click("back")
        // Thirty seconds of pumping leaves room for that second to pass and for the stop to
        // complete.
        assertTrue(AppHost.pump(30_000) { main.viewModel.connectState.value == NOPROCESS })
        assertTrue(AppHost.pump(1_000) { "Tap to connect" in AppHost.texts() })
    }
}
