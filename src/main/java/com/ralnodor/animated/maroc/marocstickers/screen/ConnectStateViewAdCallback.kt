/*
 * Shows an interstitial for the given scene, passing a callback that stops the VPN and then opens
 * the report route.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

class ConnectStateViewAdCallback(
    private val context: Context,
    private val stopVpn: () -> Unit,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(scene: String) {

        // The cast throws ClassCastException unless context is an Activity.
        IcedAdManager.showInter(
            context as Activity,
            scene,
            ConnectStateViewStopAndReport(stopVpn, navController)

        )

    }

}
