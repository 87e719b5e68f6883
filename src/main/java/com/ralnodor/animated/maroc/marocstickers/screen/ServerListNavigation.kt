/*
 * Function object that takes an ad id and, when IcedAdManager's ac_server_inter_ad flag is true,
 * shows an interstitial. It then navigates to the server list route in both cases.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

class ServerListNavigation(
    private val context: Context,
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(adId: String) {
        // A null icedBean or iced_ad_ctrl counts as off. Context must be an Activity here, or the
        // cast throws.
        if (IcedAdManager.icedBean?.iced_ad_ctrl?.ac_server_inter_ad == true) { IcedAdManager.showInter(context as Activity, adId, EmptyAdCallback) }

        // Navigation runs right after showInter is called, not from its callback, which is empty.
        navController.navigate(Routes.ServerList.route)
    }
}
