/*
 * Passes the context, the normal VPN scene and a fresh MainScreenProxyAdCallback to
 * viewModel.skipDisplayAdvertising. The proxy ad and navigation run only if that method invokes
 * the callback.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Context
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

class MainScreenSkipAdClick(
    private val viewModel: MainViewModel,
    private val context: Context,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.skipDisplayAdvertising(
            context,
            IcedAdManager.vpn_normal_sence,
            MainScreenProxyAdCallback(context, navController),

            )

    }

}
