/*
 * Opens the location route after an optional interstitial. The ad is shown only when the ad bean
 * and its control both exist and ac_loc_inter_ad is true.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.adext.bean.IcedBean

class MainScreenLocationAdCallback(
    private val context: Context,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(scene: String) {
        val icedBean: IcedBean? = IcedAdManager.icedBean
        if (icedBean != null) {
            val adCtrl = icedBean.iced_ad_ctrl
            if (adCtrl != null && adCtrl.ac_loc_inter_ad) {
                // The ad gets a no-op callback and navigation follows at once without waiting for
                // it. The context must be an Activity for the cast to succeed.
                IcedAdManager.showInter(
                    context as Activity,
                    scene,
                    MainScreenLocationEmptyCallback

                )
                navController.navigate(Routes.Location.route)
                return
            }
        }
        // Reached when the bean or control is null or the flag is false, so the location route
        // opens in every case.
        navController.navigate(Routes.Location.route)


    }

}
