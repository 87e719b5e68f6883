/*
 * Wraps content in MaterialTheme without passing colors, typography or shapes, so the defaults
 * apply.
 */
package com.ralnodor.animated.maroc.marocstickers.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun V511Theme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
