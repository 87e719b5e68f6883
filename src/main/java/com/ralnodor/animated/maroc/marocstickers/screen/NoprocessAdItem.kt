/*
 * Embeds a native ad in a lazy-list item. The AndroidView factory makes a FrameLayout and starts
 * an ad load for the vpn_disconn_and_loc slot. When the load callback fires, the native ad is
 * shown inside that same FrameLayout.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

class NoprocessAdItem(
    private val context: Context
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The factory runs when the view is first created, not on each recomposition, so one load
        // starts per created view. The context must be an Activity, because the callback casts it
        // to one before showing the ad.
        AndroidView(
            factory = {
                val adView = FrameLayout(context)
                // 加载广告，回调后展示原生广告
                IcedAdManager.loadAds(context, IcedAdManager.vpn_disconn_and_loc) { canShow ->
                    IcedAdManager.showNative(adView, context as Activity, IcedAdManager.vpn_disconn_and_loc)
                }
                adView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                adView
            },
            modifier = Modifier
                .padding(20.dp)
                .clip(RoundedCornerShape(5))
        )
    }
}
