/*
 * Checks the rules under the splash and home screens directly through GemsHttpManager and
 * getCountryTag. It covers the node sort and ping reading, the location request storing the
 * country code only the first time, and the answers and loading flag when requests fail. It also
 * covers the mapping from node names to flag drawables. The network tests point Common's URLs at
 * local servers and wait by pumping the main looper.
 */
package com.ralnodor.animated.maroc.marocstickers

import com.ralnodor.animated.maroc.marocstickers.comm.AndroidUser
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.getSpString
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.GemsHttpManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ip.IpBean
import com.ralnodor.animated.maroc.marocstickers.comm.locJson
import com.ralnodor.animated.maroc.marocstickers.comm.parseJson
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The rules the splash and home rest on: node ordering, ping reading, the stored country code, flags. */
@RunWith(RobolectricTestRunner::class)
class NodeRulesTest {
    /**
     * Only name, IP, delay and weight vary; the other fields are fixed.
     */
    private fun node(name: String, delay: Long, weight: Int, ip: String = "127.0.0.1") =
        NodeItem("c", "x", ip, name, "1", 1000, delay, -1, weight)

    @Test
    fun serverSortPutsWeightedFirstThenWeightOneByDelayThenSlowAndDropsWeightZero() {
        val sorted = GemsHttpManager.serverSort(listOf(
            node("slow", 1200, 3), node("b", 80, 1), node("c", 40, 1), node("d", 10, 2),
            node("e", 300, 5), node("zero", 50, 0), node("slow2", 1000, 1)
        ))
        // Worked case: zero (weight 0) is dropped, and e (weight 5) precedes d (weight 2). c and
        // b, both weight 1, follow by delay, 40 then 80. slow (1200 ms, weight 3) and slow2 (1000
        // ms) come last, in input order.
        assertEquals(listOf("e", "d", "c", "b", "slow", "slow2"), sorted.map { it.name })
        // Weighted nodes: own delay when faster than the best weight-1 node, else just ahead of it.
        assertEquals(listOf(40 - 20 + 2L, 10L, 40L, 80L, 1200L, 1000L), sorted.map { it.delay_nake })
        assertTrue(GemsHttpManager.serverSort(null).isEmpty())
    }

    @Test
    fun getSpeedReadsPingAverageAndKeepsDelayWhenPingFails() {
        // Total loss ("100% packet loss") cannot be produced by pinging loopback, so it is not covered.
        assertTrue(GemsHttpManager.getSpeed(node("lo", 5000, 1)).delay_ms in 0..999)
        // Pinging loopback replaces the 5000 ms given with a measured average under a second; an
        // empty IP cannot be pinged, so 777 stays.
        assertEquals(777L, GemsHttpManager.getSpeed(node("bad", 777, 1, ip = "")).delay_ms)
    }

    @Test
    fun networkCountryCodeIsStoredOnce() {
        AppHost.setUp()
        val app = RuntimeEnvironment.getApplication()
        // Both flows start from the parsed locJson value and are updated by the requests.
        val first = MutableStateFlow(parseJson(locJson, IpBean::class.java)!!)
        val second = MutableStateFlow(first.value)
        // The first request, with no IP, gets FR and stores it; the second, for a given IP, gets
        // DE, yet the stored code stays FR.
        runBlocking { GemsHttpManager.reqLocNetWork(app, "", first, null) {} }
        assertTrue(AppHost.pump(5_000) { first.value.countryCode == "FR" })
        runBlocking { GemsHttpManager.reqLocNetWork(app, "192.0.2.10", second, null) {} }
        assertTrue(AppHost.pump(5_000) { second.value.countryCode == "DE" })
        assertEquals("FR", getSpString(app, Common.netWorkCountryCode, ""))
        assertEquals("FR", AndroidUser.getCountryCode(app))
    }

    @Test
    fun failedRequestsAnswerAndClearLoading() {
        AppHost.setUp()
        val app = RuntimeEnvironment.getApplication()
        // Port 0 picks any free loopback port; every path answers 503 with no body.
        val down = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        down.createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
        down.start()
        val loading = MutableStateFlow(false)
        val answers = CopyOnWriteArrayList<Boolean>()
        // Launches each call on Common.ioCoroutineScope so it runs off the test thread while the
        // main looper is pumped.
        val request = { call: suspend () -> Unit -> Common.ioCoroutineScope.launch { call() } }
        // No location (503): the splash's request goes on with the node list all the same.
        Common.ipUrl = "http://127.0.0.1:${down.address.port}"
        request { GemsHttpManager.reqLocNetWork(app, "", null, loading) { answers.add(it) } }
        assertTrue(AppHost.pump(15_000) { answers.isNotEmpty() })
        // The location failure still answers true, because baseUrl still points at the stub server
        // from setUp.
        assertEquals(listOf(true), answers)
        assertFalse(loading.value)
        // A node list answered with 503: false, loading cleared.
        Common.baseUrl = Common.ipUrl
        request { GemsHttpManager.reqVpNode(app, null, loading) { answers.add(it) } }
        assertTrue(AppHost.pump(5_000) { answers.size == 2 })
        assertEquals(listOf(true, false), answers)
        assertFalse(loading.value)
        // A request that cannot be built shows the error toast.
        Common.baseUrl = "no url"
        request { GemsHttpManager.reqVpNode(app, null, loading) { answers.add(it) } }
        // Only the toast is awaited; whether a third answer arrives is not checked.
        assertTrue(AppHost.pump(5_000) { ShadowToast.getTextOfLatestToast() == "Network Error" })
        down.stop(0)
    }

    @Test
    fun countryTagMapsNamePrefixToFlag() {
        val res = RuntimeEnvironment.getApplication().resources
        // For these codes the drawable's resource name is the lowercase code.
        for (code in listOf("AU", "BE", "BR", "CA", "CL")) {
            assertEquals(code.lowercase(), res.getResourceEntryName(getCountryTag("${code}_1")))
        }
        // The prefix before the underscore decides, and a bare code maps too; UK and US names map
        // to drawables other than their lowercase codes.
        assertEquals(R.drawable.au, getCountryTag("AU_Sydney"))
        assertEquals(R.drawable.fr, getCountryTag("FR"))
        assertEquals(R.drawable.f1078, getCountryTag("UK_London"))
        assertEquals(R.drawable.free, getCountryTag("US_Buffalo"))
    }
}
