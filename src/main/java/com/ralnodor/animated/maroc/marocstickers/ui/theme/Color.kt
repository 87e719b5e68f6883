/*
 * Top-level Compose Color constants, each an ARGB hex value with alpha FF, so fully opaque.
 */
package com.ralnodor.animated.maroc.marocstickers.ui.theme

import androidx.compose.ui.graphics.Color

val altTitleText = Color(0xFF005194)
val ipText = Color(0xFF525263)
val altbg = Color(0xFFFFFFFF)
val highRed = Color(0xFFE53935)
val lowGreen = Color(0xFF43A047)
val midYellow = Color(0xFFFFB300)
val timeYellow = Color(0xFFFFC107)
