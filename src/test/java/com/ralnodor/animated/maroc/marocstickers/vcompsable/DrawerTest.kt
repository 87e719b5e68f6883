/*
 * Opens the home drawer and checks its version line and entries in drawn order. It then taps each
 * entry and inspects the intent it starts, as recorded in AppHost.outside, while App Proxy opens a
 * screen in the app instead. A second test calls AndroidUser.rateUs directly on a bare activity to
 * see which store link it starts for the apps registered.
 */
package com.ralnodor.animated.maroc.marocstickers.vcompsable

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ralnodor.animated.maroc.marocstickers.AppHost
import com.ralnodor.animated.maroc.marocstickers.comm.AndroidUser
import com.ralnodor.animated.maroc.marocstickers.screen.HomeSteps
import com.ralnodor.animated.maroc.marocstickers.screen.HomeSteps.on
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The drawer's version line and its five entries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class DrawerTest {
    private val pkg = "com.ralnodor.animated.maroc.marocstickers"
    private val store = "https://play.google.com/store/apps/details?id=$pkg"

    /**
     * Returns the last recorded outgoing intent, so a tap that starts nothing would return the
     * previous entry's intent.
     */
    private fun started(entry: String): Intent {
        AppHost.click(entry)
        return AppHost.outside.last()
    }

    @Test
    fun drawerEntriesStartTheirIntents() {
        // A mail handler is registered before start so the Feedback entry's mailto intent
        // resolves.
        HomeSteps.handled(HomeSteps.mail)
        HomeSteps.home()
        AppHost.click("home menu")
        assertTrue(on("Close navigation menu"))
        val t = AppHost.texts()
        assertEquals(listOf("V 1.0", "Rate Us", "Share with friends", "Feedback", "Privacy Policy", "App Proxy"),
            t.subList(t.indexOf("V 1.0"), t.indexOf("App Proxy") + 1))

        assertEquals("market://details?id=$pkg", started("Rate Us").data.toString())
        val share = started("Share with friends")
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Share wraps a send intent in a chooser, and the inner intent's text ends with the store
        // page link.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store))
        val feedback = started("Feedback")
        assertEquals("mailto:", feedback.data.toString())
        assertEquals("Iced VPN: 1.0", feedback.getStringExtra(Intent.EXTRA_SUBJECT))
        val privacy = started("Privacy Policy")
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://www.vpnservice.example/privacy_policy.html", privacy.data.toString())
        AppHost.click("App Proxy")
        assertTrue(on("Proxy all apps", "home menu"))
    }

    /** Rate Us opens the store app, or the store's web page when no app handles market links. */
    @Test
    fun rateUsFallsBackToTheStoreWebPage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With checkActivities on, starting an intent no app resolves throws, so rateUs has to
        // pick a link that is handled.
        shadowOf(app).checkActivities(true)
        HomeSteps.handled(Intent(Intent.ACTION_VIEW, Uri.parse(store)))
        // Only the web page is handled here, so the web link is started.
        AndroidUser.rateUs(activity)
        assertEquals(store, shadowOf(app).nextStartedActivity.data.toString())
        HomeSteps.handled(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        // Once market links are handled too, rateUs starts the market link instead.
        AndroidUser.rateUs(activity)
        assertEquals("market://details?id=$pkg", shadowOf(app).nextStartedActivity.data.toString())
    }
}
