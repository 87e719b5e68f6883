/*
 * Creates a click handler that opens the speed-test screen, first showing an interstitial for the
 * given placement when the remote ad control enables it, and otherwise navigating at once;
 * ReportSpeed is logged right after, without waiting for the ad.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

fun ConnectedSpeedAd(
    context: Context,
    navController: NavHostController
) = { adPlace: String ->
    IcedAdManager.icedBean?.iced_ad_ctrl?.apply {
        // The context must be an Activity here, or the cast below throws.
        if (ac_speed_inter_ad) {
            IcedAdManager.showInter(
                context as Activity,
                adPlace
            ) {
                // Navigation is deferred into the callback passed to showInter.
                navController.navigate(Routes.SpeedTest.route)
            }
        } else {
            navController.navigate(Routes.SpeedTest.route)
        }
    } ?: navController.navigate(Routes.SpeedTest.route)
    FirebaseAnaUtils.logEvent("ReportSpeed")
}
