/*
 * Handles the proxy button by passing the current connection state to connectingClick, along with
 * a MainScreenSkipAdClick whose ad callback navigates to the proxy route. It then logs a
 * home_proxy click event.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.ralnodor.animated.maroc.marocstickers.GemsApplication
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils

class MainScreenProxyClick(
    private val context: Context,
    private val mConnectState: State<String>,
    private val viewModel: MainViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {

        // mConnectState.value is read at click time. The callback is only handed over, and
        // connectingClick decides whether it runs.
        connectingClick(
            context,
            mConnectState.value,
            MainScreenSkipAdClick(viewModel, context, navController)
        )

        // Logged after connectingClick on every click, whatever it did.
        val builder = ParametersBuilder()
        builder.param(FirebaseAnaUtils.v11_value, FirebaseAnaUtils.home_proxy)
        GemsApplication.firebaseAnalytics.logEvent(FirebaseAnaUtils.USER_CLICK_BTN, builder.bundle)

    }

}
