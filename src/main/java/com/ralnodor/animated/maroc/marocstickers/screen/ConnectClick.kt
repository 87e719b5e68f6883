/*
 * Click handler for the connect flow. Invoking it first hands the current connection state string
 * to connectingClick, along with a SkipAdAndNavigate callback. It then logs a button-click
 * analytics event with the choose_server value.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.ralnodor.animated.maroc.marocstickers.GemsApplication
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils

class ConnectClick(
    private val context: Context,
    private val connectState: State<String>,
    private val viewModel: MainViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // connectState.value is read when the click happens, not when the object is built, so each
        // click passes the latest state.
        connectingClick(context, connectState.value, SkipAdAndNavigate(viewModel, context, navController))

        GemsApplication.firebaseAnalytics.logEvent(FirebaseAnaUtils.USER_CLICK_BTN, ParametersBuilder().apply {
            param(FirebaseAnaUtils.v11_value, FirebaseAnaUtils.choose_server)
        }.bundle)
    }
}
