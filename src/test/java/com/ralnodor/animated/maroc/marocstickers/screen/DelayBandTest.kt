/*
 * Checks the colour of a node's delay label in the server list at each band edge. It seeds four
 * nodes with delays 459, 460, 799 and 800 ms and opens the list from home. It then reads each
 * label's drawn text style through its semantics layout action and compares it with the theme
 * colours.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import com.ralnodor.animated.maroc.marocstickers.AppHost
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.screen.HomeSteps.on
import com.ralnodor.animated.maroc.marocstickers.ui.theme.highRed
import com.ralnodor.animated.maroc.marocstickers.ui.theme.lowGreen
import com.ralnodor.animated.maroc.marocstickers.ui.theme.midYellow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A node's delay shows green under 460 ms, yellow under 800 ms, red from 800 ms. */
@RunWith(RobolectricTestRunner::class)
class DelayBandTest {
    @Test
    fun delayColourBands() {
        HomeSteps.home()
        // Nodes of weight above 1 keep their shown delay when pinged and re-sorted (no weight-1 node here).
        Common.nodes = listOf(459L, 460L, 799L, 800L).mapIndexed { i, d ->
            NodeItem("City$d", "Land$d", "127.0.0.1", "FR_$i", "47001", 3000, 0, d, 2 + i)
        }
        // Tapping the current city on home opens the list. The wait ends once the first seeded
        // delay shows and home's connect prompt is gone.
        AppHost.click("Paris")
        assertTrue(on("459 ms", "Tap to connect"))
        fun colour(text: String) = HomeSteps.nodes().first { HomeSteps.says(it, text) }.let { n ->
            val out = ArrayList<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the label's laid-out text, and the style's
            // colour is the one the label was drawn with.
            n.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(out)
            out[0].layoutInput.style.color
        }
        // Worked edges: 459 is below 460, so it is green. 460 and 799 are below 800, so they are
        // yellow. 800 is red.
        assertEquals(lowGreen, colour("459 ms"))
        assertEquals(midYellow, colour("460 ms"))
        assertEquals(midYellow, colour("799 ms"))
        assertEquals(highRed, colour("800 ms"))
    }
}
