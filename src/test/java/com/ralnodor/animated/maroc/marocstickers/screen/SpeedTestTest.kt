/*
 * Opens the speed test page from home and checks that its single web view loaded the expected URL.
 * It then blanks the view and taps the icon again to show the same URL is reloaded.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.webkit.WebView
import com.ralnodor.animated.maroc.marocstickers.AppHost
import com.ralnodor.animated.maroc.marocstickers.screen.HomeSteps.on
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The speed test page loads fast.com and its icon loads it again. */
@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {
    @Test
    fun speedTestLoadsFastCom() {
        HomeSteps.home()
        AppHost.click("speed")
        assertTrue(on("back", "home menu"))
        val web = HomeSteps.views(WebView::class.java).single()
        assertEquals("https://fast.com/", shadowOf(web).lastLoadedUrl)
        // A blank load first makes the second check prove a fresh load, not the earlier one.
        web.loadUrl("about:blank")
        AppHost.click("speed")
        assertEquals("https://fast.com/", shadowOf(web).lastLoadedUrl)
    }
}
