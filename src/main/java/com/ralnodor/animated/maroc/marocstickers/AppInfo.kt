package com.ralnodor.animated.maroc.marocstickers

import android.graphics.drawable.Drawable

/**
 * An installed user app offered on the App Proxy screen.
 */
data class AppInfo(
    val appName: String,
    val packageName: String,
    val icon: Drawable
)
