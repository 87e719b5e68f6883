/*
 * Handles the location click by passing the context, the normal VPN scene and a
 * MainScreenLocationAdCallback to viewModel.skipDisplayAdvertising.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Context
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

class MainScreenLocationClick(
    private val viewModel: MainViewModel,
    private val context: Context,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {

        // A new callback is built on each click, capturing the current context and navController.
        viewModel.skipDisplayAdvertising(
            context,
            IcedAdManager.vpn_normal_sence,
            MainScreenLocationAdCallback(context, navController)

        )

    }

}
