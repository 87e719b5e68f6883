/*
 * Checks the IP location page in two states. Disconnected, it makes one more lookup request and
 * shows the country, IP, coordinates, a map web view and one native ad. Connected, it looks up the
 * node's IP by path. The tall screen qualifier gives the page its height.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.webkit.WebView
import com.google.android.gms.ads.nativead.NativeAdView
import com.ralnodor.animated.maroc.marocstickers.AppHost
import com.ralnodor.animated.maroc.marocstickers.screen.HomeSteps.on
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The IP location page, for the device while disconnected and for the node while connected. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LocationTest {
    /**
     * Waits for home to be left and for the latitude value to arrive from the lookup, not only for
     * its label.
     */
    private fun location() {
        AppHost.click("loc", 1)
        assertTrue(on("Latitude", "home menu"))
        assertTrue(AppHost.pump(3000) { "48.8566" in AppHost.texts() })
    }

    @Test
    fun locationShowsTheLocatedIpWithMapAndAd() {
        HomeSteps.home()
        // Earlier lookups are counted first, so exactly one more must come from opening the page.
        val own = AppHost.server.received("/json/").size
        location()
        assertEquals(own + 1, AppHost.server.received("/json/").size)
        val t = AppHost.texts()
        assertTrue(t.containsAll(listOf("France", "127.0.0.1", "Latitude", "48.8566", "Longitude", "2.3522")))
        // The map at those coordinates; the address icon loads it again.
        val map = HomeSteps.views(WebView::class.java).single()
        val url = "https://maps.wikimedia.org/#10/48.8566/2.3522"
        assertTrue(shadowOf(map).lastLoadedUrl.startsWith(url))
        // Blanking the map first means the next check proves the icon tap loaded the map URL
        // again.
        map.loadUrl("about:blank")
        AppHost.click("speed")
        assertTrue(shadowOf(map).lastLoadedUrl.startsWith(url))
        assertEquals(1, HomeSteps.views(NativeAdView::class.java).size)

        // Connected, the node's IP is asked for.
        AppHost.click("back")
        assertTrue(on("Tap to connect", "Latitude"))
        // Marked as rated so the rate dialog stays off home once connected.
        HomeSteps.rated()
        HomeSteps.connect()
        AppHost.click("conn")
        assertTrue(on("Tap to stop", "Connection Succeed"))
        location()
        // Connected, the lookup path carries the node's address, which the seeded nodes give as
        // 127.0.0.1.
        assertTrue(AppHost.pump(3000) { AppHost.server.received("/json/127.0.0.1").size == 1 })
    }
}
