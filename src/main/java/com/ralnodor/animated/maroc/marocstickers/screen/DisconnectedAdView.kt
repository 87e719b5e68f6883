/*
 * Produces a view factory whose own Context argument is ignored. Each call builds a full-size
 * FrameLayout from the captured context and requests ads for the vpn_disconn_and_loc placement. It
 * returns the empty layout at once, and the native ad is placed into it from the load callback.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

fun DisconnectedAdView(context: Context) = { _: Context ->
    val adLayout = FrameLayout(context)
    IcedAdManager.loadAds(
        context,
        IcedAdManager.vpn_disconn_and_loc,
        {
            // The captured context must be an Activity, or this cast throws when the callback
            // runs.
            IcedAdManager.showNative(
                adLayout,
                context as Activity,
                IcedAdManager.vpn_disconn_and_loc
            )
        }
    )
    adLayout.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    adLayout
}
