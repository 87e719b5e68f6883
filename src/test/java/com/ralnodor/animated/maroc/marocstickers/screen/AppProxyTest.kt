package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app proxy selection, applied to the next connection, and the changed-selection check while connected. */
@RunWith(RobolectricTestRunner::class)
class AppProxyTest {
    private val notes = "com.example.notes"
    private val maps = "com.example.maps"

    private fun install(pkg: String, label: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        pm.setApplicationIcon(pkg, BitmapDrawable(null, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
    }

    private fun proxy() {
        AppHost.click("loc", 0)
        assertTrue(on("Maps", "home menu"))
    }

    /** The "Proxy all apps" box: on while nothing is selected. */
    private fun all() = HomeSteps.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    private fun allOn() = all().config[SemanticsProperties.ToggleableState] == ToggleableState.On

    private fun saved() = HomeSteps.viewModel.allAppProxyPkgName

    @Test
    fun selectionIsSavedAndAllowedInTheNextConnection() {
        install(notes, "Notes")
        install(maps, "Maps")
        HomeSteps.home()
        HomeSteps.rated()
        proxy()
        val t = AppHost.texts()
        assertTrue(t.containsAll(listOf("App Proxy", "Proxy all apps", "Notes", "Maps")))
        assertEquals(2, t.count { it == "\u63cf\u8ff0\u4fe1\u606f" })  // the two icons
        assertTrue(allOn())
        AppHost.click("Notes")
        assertFalse(allOn())
        AppHost.click("Notes")
        assertTrue(allOn())
        HomeSteps.click(all())  // fills the selection with every app
        assertFalse(allOn())
        AppHost.click("Maps")
        AppHost.click("conn")
        assertTrue("loading..." in AppHost.texts())
        // After the loading dialog's second, home applies the node again, which connects it.
        assertTrue(on("Connection Succeed", "home menu", ms = 30_000))
        assertEquals(setOf(notes), saved())
        val allowed = ConnectUtils.vpProfile!!.mAllowedAppsVpn
        assertTrue(notes in allowed)
        assertFalse(maps in allowed)
        AppHost.click("conn")
        assertTrue(on("Tap to stop", "Connection Succeed"))

        // Unchanged while connected: straight home, the tunnel stays.
        proxy()
        AppHost.click("conn")
        assertFalse("loading..." in AppHost.texts())
        assertTrue(on("Tap to stop", "App Proxy"))
        assertTrue(Common.mConnectStateBoolean)

        // Changed while connected: the VPN stops first, and home connects again with the new selection.
        proxy()
        HomeSteps.click(all())  // clears the selection
        AppHost.click("conn")
        assertFalse(Common.mConnectStateBoolean)
        assertTrue(on("Connection Succeed", "home menu", ms = 30_000))
        assertEquals(emptySet<String>(), saved())
        assertFalse(notes in ConnectUtils.vpProfile!!.mAllowedAppsVpn)
    }
}
