/*
 * Handles a home screen click. When the connection state is NOPROCESS and the remote ad config
 * enables connect_to_req, it connects to the current node through connVpn. Otherwise
 * connectingClick receives the state, skipDisplayAdvertising then leads to the location route, and
 * a click event is logged.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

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

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain click lambda is expected,
 * and the State fields are read on each click rather than at construction.
 */
class MainScreenConnectAction(
    private val connVpn:(it: NodeItem) -> Unit,
    private val context:Context,
    private val connectState:State<String>,
    private val currentNode:State<NodeItem>,
    private val viewModel:MainViewModel,
    private val navController:NavHostController
    ):()->Unit{
    override fun invoke() {
        // A null icedBean or iced_ad_ctrl makes this comparison false, so the else branch runs.
        if (connectState.value == NOPROCESS && IcedAdManager.icedBean?.iced_ad_ctrl?.connect_to_req == true){
            connVpn(currentNode.value)
        }else{
            connectingClick(context,connectState.value){
                viewModel.skipDisplayAdvertising(context,IcedAdManager.vpn_normal_sence){
                    navController.navigate(Routes.Location.route)
                }
            }
            GemsApplication.firebaseAnalytics.logEvent(FirebaseAnaUtils.USER_CLICK_BTN){
                param(FirebaseAnaUtils.v11_value,FirebaseAnaUtils.home_loc)
            }
        }
    }
}
