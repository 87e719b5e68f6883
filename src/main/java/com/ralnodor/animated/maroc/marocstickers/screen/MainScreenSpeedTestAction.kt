/*
 * Handles the speed test click on the home screen with the same branching as the connect action.
 * In the NOPROCESS case with connect_to_req enabled, it connects to the current node. Otherwise
 * connectingClick and skipDisplayAdvertising guard the way to the speed test route, an
 * interstitial is shown first if configured, and a click event tagged home_speed is logged.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.google.firebase.analytics.ktx.logEvent
import com.ralnodor.animated.maroc.marocstickers.GemsApplication
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem

class MainScreenSpeedTestAction(
    private val connVpn: (it: NodeItem) -> Unit,
    private val context: Context,
    private val connectState: State<String>,
    private val currentNode: State<NodeItem>,
    private val viewModel: MainViewModel,
    private val navController: NavHostController
): () -> Unit {
    override fun invoke() {
        if (connectState.value == NOPROCESS && IcedAdManager.icedBean?.iced_ad_ctrl?.connect_to_req == true){
            connVpn(currentNode.value)
        }else{
            connectingClick(context,connectState.value){
                viewModel.skipDisplayAdvertising(context,IcedAdManager.vpn_normal_sence){
                    if (IcedAdManager.icedBean?.iced_ad_ctrl?.ac_speed_inter_ad == true){
                        // The cast requires context to be an Activity, or it throws
                        // ClassCastException. The completion lambda is empty, so the navigation
                        // below does not wait for the ad to finish.
                        IcedAdManager.showInter(context as Activity,it){}
                    }
                    navController.navigate(Routes.SpeedTest.route)

                }
            }
            GemsApplication.firebaseAnalytics.logEvent(FirebaseAnaUtils.USER_CLICK_BTN){
                param(FirebaseAnaUtils.v11_value,FirebaseAnaUtils.home_speed)
            }
        }

    }


}
