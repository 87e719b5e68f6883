/*
 * Launches from the launcher activity and waits up to 30 s of looper time for home to draw its
 * connect label. It then checks the drawn labels, the current node, its flag and the bound VPN
 * connection, and that the menu opens the drawer.
 */
package com.ralnodor.animated.maroc.marocstickers

import com.ralnodor.animated.maroc.marocstickers.comm.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home after the splash shows the top bar, "Tap to connect" and the first sorted node; binds the VPN service; menu opens the drawer. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun homeShowsFirstNodeBindsServiceAndOpensDrawer() {
        AppHost.setUp()
        AppHost.launch(OpenActivity::class.java)
        assertTrue(AppHost.pump(30_000) { AppHost.activity is MainActivity && "Tap to connect" in AppHost.texts() })
        val home = AppHost.activity as MainActivity
        val texts = AppHost.texts()
        // Content descriptions count as texts, so icons are found here by their descriptions.
        for (t in listOf("home menu", "loc", "speed", "tag", "Paris")) assertTrue(t, t in texts)
        assertEquals(Common.nodes[0], home.viewModel.currNodeItem.value)
        assertEquals(R.drawable.fr, getCountryTag(home.viewModel.currNodeItem.value.name))
        assertTrue(home.mConnection in shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections)

        // The drawer's close label is absent until the menu is tapped, so its presence shows the
        // drawer opened.
        val closeDrawer = "Close navigation menu"
        assertFalse(closeDrawer in texts)
        AppHost.click("home menu")
        AppHost.pump(1_000)
        assertTrue(closeDrawer in AppHost.texts())
    }
}
