/*
 * Checks what the application has done at start-up before any activity exists. It then runs two
 * MainActivity instances through their lifecycles to check Common.isAppInBackground. The flag
 * turns true only once every started activity has stopped, and false again when one restarts.
 */
package com.ralnodor.animated.maroc.marocstickers

import adinit.AdsInitializer
import android.os.Looper
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's GemsApplication starts ads, remote config and analytics, and tracks foreground/background. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    @Test
    fun startUpLoadsAdConfigPreloadsAndTracksBackground() {
        assertTrue(RuntimeEnvironment.getApplication() is GemsApplication)
        assertTrue(IcedAdManager.adConfig.contains("\"unit-splash-open-1\""))
        assertNotNull(GemsApplication.firebaseAnalytics)
        assertTrue(AdsInitializer.getInstance().isInitialized)
        // viaRan must have been set to a number from 1 to 10.
        assertTrue(ConnectUtils.viaRan in 1..10)
        // firebaseInit ran on completion: parsed config (connect_to_req false) and the normal-scene preloads.
        assertFalse(IcedAdManager.icedBean!!.iced_ad_ctrl!!.connect_to_req)
        // Idled first so queued start-up work reaches the ad cache before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("unit-normal-inter-1", "unit-add-time-inter-1"), IcedAdManager.iceAnyAds.map { it.id }.toSet())

        AppHost.setUp()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup()
        val b = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertFalse(Common.isAppInBackground)
        a.pause().stop()
        // a has stopped, but b is still started.
        assertFalse("one activity still started", Common.isAppInBackground)
        b.pause().stop()
        assertTrue("every activity stopped", Common.isAppInBackground)
        b.restart().resume()
        assertFalse(Common.isAppInBackground)
    }
}
