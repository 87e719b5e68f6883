/*
 * Tests MainViewModel's session rules directly against the Robolectric application. setConnTime
 * keeps the stored end at least ten minutes ahead and starts a service with that end.
 * formatMilliseconds prints hours without wrapping at 24. An expired end stops a running OpenVPN
 * connection, once through the view model's countdown and once through JOBServices. The end time
 * lives in shared preferences under current_remaining_time, which setConnTime, connectUntil and
 * both expiry paths read or write.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.content.Intent
import android.os.Looper
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.getSpLong
import com.ralnodor.animated.maroc.marocstickers.comm.putSpLong
import com.ralnodor.animated.maroc.marocstickers.services.JOBServices
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VPNLaunchHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Rules of the session time: the 10-minute floor, the countdown text, and expiry. */
@RunWith(RobolectricTestRunner::class)
class SessionTimeRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val vm = MainViewModel()

    @Test
    fun setConnTimeKeepsAtLeastTenMinutes() {
        // Returns how far past the start of the call the stored end lies. A null argument leaves
        // the preference as the test found it.
        fun endAfter(stored: Long?): Long {
            if (stored != null) putSpLong(app, "current_remaining_time", stored)
            val now = System.currentTimeMillis()
            vm.setConnTime(app)
            return getSpLong(app, "current_remaining_time", 0) - now
        }
        // Unset: ten minutes ahead, with one second of slack for the time between reading now and
        // the call.
        assertTrue(endAfter(null) in 600_000L..601_000L)
        // Four minutes ahead is below the floor, so the end is raised to ten minutes.
        assertTrue(endAfter(System.currentTimeMillis() + 240_000) in 600_000L..601_000L)
        val later = System.currentTimeMillis() + 1_200_000
        endAfter(later)
        // Twenty minutes ahead is above the floor and is kept unchanged.
        assertEquals(later, getSpLong(app, "current_remaining_time", 0))
        // The last service started carries that same end value under the seconds extra.
        assertEquals(later, generateSequence { shadowOf(app).nextStartedService }.last().getLongExtra("seconds", 0))
    }

    @Test
    fun formatMillisecondsCountsHoursPast24() {
        // Anything under a second truncates to zero.
        assertEquals("00:00:00", vm.formatMilliseconds(999))
        assertEquals("00:01:01", vm.formatMilliseconds(61_000))
        assertEquals("01:01:01", vm.formatMilliseconds(3_661_000))
        assertEquals("23:59:59", vm.formatMilliseconds(86_399_999))
        // 90_061_000 ms is 25 h 1 min 1 s, so hours keep counting past 24.
        assertEquals("25:01:01", vm.formatMilliseconds(90_061_000))
    }

    /**
     * Advances the main looper 50 ms at a time until done holds, for at most ms. The 5 ms real
     * sleep gives background threads time to run, and done is checked once more after the last
     * step.
     */
    private fun pump(ms: Long, done: () -> Boolean): Boolean {
        for (t in 0 until ms step 50) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return done()
    }

    @Test
    fun expiryStopsTheVpnByCountdownAndByJobService() {
        AppHost.setUp()
        vm.addStateListener(app)
        // Stub.asInterface on the service's own in-process binder returns the local
        // implementation, so stopVPN is a direct call.
        val vpn = IOpenVPNServiceInternal.Stub.asInterface(
            Robolectric.buildService(OpenVPNService::class.java).create().get().onBind(Intent(OpenVPNService.START_SERVICE)))
        // The view model calls this to stop the tunnel.
        vm.setStopVpn { vpn.stopVPN(false) }
        fun connectUntil(end: Long) {
            // The profile points at a local port. connectUntil waits for the connected flag and
            // only then stores the end, so expiry always starts from a live connection.
            VPNLaunchHelper.startOpenVpn(VpnProfile().apply { mServerName = "127.0.0.1"; mServerPort = "47001" }, app, " ", false)
            assertTrue(pump(5_000) { Common.mConnectStateBoolean })
            putSpLong(app, "current_remaining_time", end)
        }
        // The countdown alone (the JOBServices start is not run here).
        var end = System.currentTimeMillis() + 1_500
        connectUntil(end)
        vm.upConnTime(app)
        vm.countTimes()
        assertTrue(pump(60_000) { !Common.mConnectStateBoolean })
        // The stop must not come before the stored end.
        assertTrue(System.currentTimeMillis() >= end)
        // The countdown finishes showing zero.
        assertEquals("00:00:00", vm.connectTime.value)

        // JOBServices alone.
        end = System.currentTimeMillis() + 1_500
        connectUntil(end)
        // The end goes in the seconds extra, the same value setConnTime sends. startCommand(0, 1)
        // runs onStartCommand with no flags and start id 1.
        Robolectric.buildService(JOBServices::class.java, Intent().putExtra("seconds", end)).create().startCommand(0, 1)
        assertTrue(pump(60_000) { !Common.mConnectStateBoolean })
        assertTrue(System.currentTimeMillis() >= end)
    }
}
