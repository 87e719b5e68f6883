package com.ralnodor.animated.maroc.marocstickers

import android.Manifest
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Home restarting after the whole app was in the background opens the splash,
 * which (Common.holdApp set, the hold path) loads and shows the splash ad and goes on home; the notification permission
 * is asked while not granted. Without app_open_ad, and with the permission granted, neither happens.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundReturnTest {
    private fun toBackgroundAndBack(): MainActivity {
        val c = AppHost.controllers.single()
        c.pause().stop()
        assertTrue(Common.isAppInBackground)
        c.restart().resume()
        return c.get() as MainActivity
    }

    @Test
    fun restartAfterBackgroundShowsSplashAdAndAsksPermission() {
        AppHost.setUp()
        val home = AppHost.launch(MainActivity::class.java)
        AppHost.pump(500)
        assertTrue(Common.holdApp)
        assertNull(shadowOf(home).lastRequestedPermission)

        toBackgroundAndBack()
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        assertTrue(AppHost.pump(2_000) { AppHost.activity is OpenActivity })
        assertTrue(AppHost.pump(10_000) { AppHost.activity is MainActivity })
        assertNotSame(home, AppHost.activity)
        // The splash ad was loaded and shown (its paid event reported), without reloading the node list.
        assertTrue(AppHost.pump(5_000) { AppHost.server.received(StubServer.REPORT_PLAY_ADS_VALUE).isNotEmpty() })
        assertFalse(IcedAdManager.iceAnyAds.any { it.sence == IcedAdManager.vpn_splash })
        assertTrue(AppHost.server.received(StubServer.SERVER_LIST).isEmpty())

        AppHost.controllers.remove(AppHost.controllers.first { it.get() === home }.pause().stop().destroy())
        IcedAdManager.adConfig = IcedAdManager.adConfig.replace("\"app_open_ad\": true", "\"app_open_ad\": false")
        IcedAdManager.parseIcedBean()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home2 = toBackgroundAndBack()
        AppHost.pump(500)
        assertSame(home2, AppHost.activity)
        assertNull(shadowOf(home2).lastRequestedPermission)
    }
}
