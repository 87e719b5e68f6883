/*
 * Connects from home, returns to it, taps stop and checks the disconnect screen. The state goes
 * back to NOPROCESS, the connected flag clears and no connected profile remains. The node's
 * country and IP are still shown, and tapping the country opens a screen showing latitude.
 */
package com.ralnodor.animated.maroc.marocstickers

import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import de.blinkt.openvpn.core.ProfileManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DisconnectJobTest {
    @Test
    fun tapOnConnectedViewStopsVpnAndReports() {
        val main = homeForConnect()
        connectFromHome(main)
        // Leaves the success screen so that home, with its "Tap to stop" button, is drawn.
        AppHost.click("back")
        AppHost.pump(500)
        AppHost.click("Tap to stop")
        assertTrue(AppHost.pump(5_000) { "Disconnected successfully" in AppHost.texts() })
        assertEquals(NOPROCESS, main.viewModel.connectState.value)
        assertFalse(Common.mConnectStateBoolean)
        assertNull(ProfileManager.getConnectedVpnProfile())
        assertTrue(AppHost.texts().containsAll(listOf("France", "127.0.0.1")))

        AppHost.click("France")
        assertTrue(AppHost.pump(5_000) { "Latitude" in AppHost.texts() })
    }
}
