package com.ralnodor.animated.maroc.marocstickers.screen

import com.ralnodor.animated.maroc.marocstickers.AppHost
import com.ralnodor.animated.maroc.marocstickers.ConnectUtils
import com.ralnodor.animated.maroc.marocstickers.OpenActivity
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.screen.HomeSteps.on
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The server list, opened while only the default node is known, and picking a node while disconnected. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    @Test
    fun listLoadsFromTheServerAndAPickedNodeConnects() {
        AppHost.setUp()
        // The API is down during the splash, so home comes up with the default node only.
        Common.baseUrl = "http://127.0.0.1:1"
        AppHost.launch(OpenActivity::class.java)
        assertTrue(on("Buffalo 246", ms = 20_000))
        Common.baseUrl = AppHost.server.baseUrl()

        AppHost.click("Buffalo 246")
        assertTrue(on("Japan", "Tap to connect"))
        assertEquals(1, AppHost.server.received(StubServer.SERVER_LIST).size)
        // Weight 2 first, then by delay; each node: city, delay, country.
        val t = AppHost.texts()
        assertEquals(listOf("Paris", "0 ms", "France", "Frankfurt", "0 ms", "Germany", "Tokyo", "0 ms", "Japan"),
            t.subList(t.indexOf("Paris"), t.indexOf("Japan") + 1))

        AppHost.click("Frankfurt")
        assertTrue("loading..." in AppHost.texts())
        assertFalse(Common.mConnectStateBoolean)
        // Home connects the picked node: its first port is refused, the second one opens.
        assertTrue(on("Connection Succeed", "home menu", ms = 20_000))
        assertEquals("47003", ConnectUtils.mCurrPort)
        assertTrue("Germany" in AppHost.texts())
    }
}
