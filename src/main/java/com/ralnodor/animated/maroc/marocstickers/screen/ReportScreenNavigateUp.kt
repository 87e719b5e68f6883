/*
 * Callback that moves up one destination through the stored navigation controller.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.navigation.NavHostController

class ReportScreenNavigateUp(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
