/*
 * Renders one lazy-list item that hosts a classic Android view inside Compose. The view is built
 * by a DisconnectedAdView instance made from the stored context.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

class DisconnectAdItem(
    private val context: Context
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 5 passed to RoundedCornerShape is a percent, so the corners round by 5% of the
        // shorter side. Clipping comes after the 20 dp padding, so it shapes only the inner area.
        AndroidView(
            factory = DisconnectedAdView(context),
            modifier = Modifier
                .padding(20.dp)
                .clip(RoundedCornerShape(5))
        )
    }
}
