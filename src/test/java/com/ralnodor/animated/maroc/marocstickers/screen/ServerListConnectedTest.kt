package com.ralnodor.animated.maroc.marocstickers.screen

import com.ralnodor.animated.maroc.marocstickers.AppHost
import com.ralnodor.animated.maroc.marocstickers.ConnectUtils
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.screen.HomeSteps.on
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The server list while connected: the current node, refresh behind its confirm dialog, and a switch that stops the VPN first. */
@RunWith(RobolectricTestRunner::class)
class ServerListConnectedTest {
    private fun list(city: String) {
        AppHost.click(city)
        assertTrue(on("Server List", "Tap to stop"))
    }

    @Test
    fun whileConnectedTheListKeepsTheTunnelUntilAskedOrSwitched() {
        HomeSteps.home()
        HomeSteps.rated()
        HomeSteps.connect()
        AppHost.click("conn")
        assertTrue(on("Tap to stop", "Connection Succeed"))
        val requests = AppHost.server.received(StubServer.SERVER_LIST).size

        // Picking the current node returns home and keeps the tunnel.
        list("Paris")
        AppHost.click("Paris")
        assertTrue(on("Tap to stop", "Server List"))
        assertTrue(Common.mConnectStateBoolean)

        // Refresh asks first; Cancel keeps everything.
        list("Paris")
        AppHost.click("speed")
        assertTrue("Confirm Refresh" in AppHost.texts())
        AppHost.click("Cancel")
        assertFalse("Confirm Refresh" in AppHost.texts())
        assertTrue(Common.mConnectStateBoolean)

        // Another node: the VPN stops before going home, where the node connects.
        AppHost.click("Frankfurt")
        assertTrue(AppHost.pump(500) { !Common.mConnectStateBoolean })
        assertTrue(on("Connection Succeed", "home menu", ms = 20_000))
        assertEquals("47003", ConnectUtils.mCurrPort)
        AppHost.click("conn")
        assertTrue(on("Tap to stop", "Connection Succeed"))

        // Refresh confirmed: the VPN stops and the known nodes are pinged and sorted again.
        list("Frankfurt")
        Common.nodes = Common.nodes.reversed()
        AppHost.click("speed")
        AppHost.click("Refresh")
        assertTrue(AppHost.pump(500) { !Common.mConnectStateBoolean })
        assertTrue(AppHost.pump(5000) { AppHost.texts().let { it.indexOf("Tokyo") in 0 until it.indexOf("Frankfurt") } })
        assertTrue(AppHost.texts().indexOf("Paris") < AppHost.texts().indexOf("Tokyo"))
        assertEquals(requests, AppHost.server.received(StubServer.SERVER_LIST).size)
    }
}
