/*
 * Checks the rate dialog shown on home once connected. The first return shows it and sets the
 * rate_b flag, four stars start the market link, three stars start a mail intent, and the close
 * icon only hides it. homeAgain rewrites the flag before each revisit, which decides whether the
 * dialog comes back.
 */
package com.ralnodor.animated.maroc.marocstickers.vcompsable

import com.ralnodor.animated.maroc.marocstickers.AppHost
import com.ralnodor.animated.maroc.marocstickers.comm.getSpBoolean
import com.ralnodor.animated.maroc.marocstickers.comm.putSpBoolean
import com.ralnodor.animated.maroc.marocstickers.screen.HomeSteps
import com.ralnodor.animated.maroc.marocstickers.screen.HomeSteps.on
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rate dialog on home while connected, until answered. */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    private val ask = "How was your experience?"
    private val app = RuntimeEnvironment.getApplication()

    /** Leaves home for the speed test and comes back, so home shows anew. */
    private fun homeAgain(rated: Boolean) {
        // Written before leaving, so the home shown on return reads the new value.
        putSpBoolean(app, "rate_b", rated)
        AppHost.click("speed")
        assertTrue(on("back", "home menu"))
        AppHost.click("back")
        assertTrue(on("Tap to stop", "back"))
    }

    /**
     * Returns how many intents picking the star count and confirming started, and requires the
     * dialog to be gone afterwards.
     */
    private fun rate(stars: Int): Int {
        val before = AppHost.outside.size
        AppHost.click("$stars star")
        AppHost.click("Confirm")
        assertFalse(ask in AppHost.texts())
        return AppHost.outside.size - before
    }

    @Test
    fun rateDialogSendsHighRatingsToTheStoreAndLowOnesToFeedback() {
        HomeSteps.handled(HomeSteps.mail)
        HomeSteps.home()
        assertFalse(ask in AppHost.texts())
        HomeSteps.connect()
        AppHost.click("conn")
        assertTrue(on(ask, "Connection Succeed"))
        // The flag is already true while the dialog is open, before any rating is picked.
        assertTrue(getSpBoolean(app, "rate_b", false))
        assertEquals(1, rate(4))
        assertEquals("market://details?id=${app.packageName}", AppHost.outside.last().data.toString())

        homeAgain(rated = true)
        assertFalse(ask in AppHost.texts())

        homeAgain(rated = false)
        assertEquals(1, rate(3))
        assertEquals("mailto:", AppHost.outside.last().data.toString())

        // The close icon (drawn just before the question) only hides it.
        homeAgain(rated = false)
        val before = AppHost.outside.size
        // clickBefore taps the node drawn just before the question, which is the close icon.
        AppHost.clickBefore(ask)
        assertFalse(ask in AppHost.texts())
        assertEquals(before, AppHost.outside.size)
    }
}
