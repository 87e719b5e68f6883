/*
 * Navigates to the app proxy route. It first shows an interstitial, but only when the ad bean and
 * its control both exist and ac_allapp_inter_ad is true.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.adext.bean.IcedBean

class MainScreenProxyAdCallback(
    private val context: Context,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(scene: String) {
        val icedBean: IcedBean? = IcedAdManager.icedBean
        if (icedBean != null) {
            val adCtrl = icedBean.iced_ad_ctrl
            if (adCtrl != null && adCtrl.ac_allapp_inter_ad) {
                // The ad is not awaited: the no-op callback ignores completion and the navigation
                // below runs either way. The context must be an Activity for the cast to succeed.
                IcedAdManager.showInter(
                    context as Activity,
                    scene,
                    MainScreenProxyEmptyCallback
                )
            }
        }
        navController.navigate(Routes.AppProxy.route)
    }
}
