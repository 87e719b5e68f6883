/*
 * Stops the VPN and then navigates to the report route, in that order, each time it is invoked.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.Routes

class ConnectStateViewStopAndReport(
    private val stopVpn: () -> Unit,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        stopVpn()
        navController.navigate(Routes.Report.route)
    }

}
