/*
 * Builds the root Compose UI: a full-screen background image under a navigation host whose routes
 * each show one screen. Every screen gets the same view model, and the stop and connect callbacks
 * from the caller go only to the screens that take them. The view model keeps a context-bound
 * state listener only while this composable is in composition.
 */
package com.ralnodor.animated.maroc.marocstickers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.screen.AppProxyScreen
import com.ralnodor.animated.maroc.marocstickers.screen.LocationScreen
import com.ralnodor.animated.maroc.marocstickers.screen.MainScreen
import com.ralnodor.animated.maroc.marocstickers.screen.ReportScreen
import com.ralnodor.animated.maroc.marocstickers.screen.ServerListScreen
import com.ralnodor.animated.maroc.marocstickers.screen.SpeedTestScreen

@Composable
fun GemsApp(
    viewModel: MainViewModel,
    stopVpn: () -> Unit = {},
    connVpn: (NodeItem) -> Unit = {},
) {
    // The controller is remembered across recompositions and shared by all screens so any of them
    // can navigate.
    val navController = rememberNavController()
    val context = LocalContext.current
    
    // 注册状态监听
    DisposableEffect(Unit) {
        viewModel.addStateListener(context)
        // Keyed on Unit, the effect registers once on entry rather than on every recomposition,
        // and removes the listener when this composable leaves composition.
        onDispose {
            viewModel.removeStateListener()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The image is drawn first in the Box, so it sits behind the NavHost, and Crop fills the
        // box by clipping the edges.
        Image(
            painter = painterResource(id = R.mipmap.guoqi_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Only the NavHost gets safe-drawing padding, so the background extends under the system
        // bars while screen content avoids them.
        NavHost(
            navController = navController, 
            startDestination = Routes.Home.route, 
            modifier = Modifier.safeDrawingPadding()
        ) {

            composable(Routes.Home.route) {
                // Home is the only route given connVpn.
                MainScreen(navController, viewModel, stopVpn, connVpn)
            }

            composable(Routes.ServerList.route) {
                ServerListScreen(navController, viewModel, stopVpn)
            }

            composable(Routes.Location.route) {
                LocationScreen(navController, viewModel)
            }

            composable(Routes.SpeedTest.route) {
                SpeedTestScreen(navController, viewModel)
            }

            composable(Routes.Report.route) {
                ReportScreen(navController, viewModel, stopVpn)
            }

            composable(Routes.AppProxy.route) {
                AppProxyScreen(navController, viewModel, stopVpn)
            }
        }
    }
}
