/*
 * Wraps a call to the view model's skipDisplayAdvertising with the vpn_normal_sence scene and a
 * ServerListNavigation as the follow-up. This lets ConnectClick pass it on as a no-argument
 * callback.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Context
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

class SkipAdAndNavigate(
    private val viewModel: MainViewModel,
    private val context: Context,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // A new ServerListNavigation is built on each invoke.
        viewModel.skipDisplayAdvertising(context, IcedAdManager.vpn_normal_sence, ServerListNavigation(context, navController))
    }
}
