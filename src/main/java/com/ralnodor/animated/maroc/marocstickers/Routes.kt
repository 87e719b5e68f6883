/*
 * Each destination is a sealed object whose route string names that screen in navigation.
 */
package com.ralnodor.animated.maroc.marocstickers

sealed class Routes(val route: String) {
    object AppProxy : Routes("app_proxy")
    object SpeedTest : Routes("speed_test")
    object ServerList : Routes("server_list")
    object Location : Routes("location")
    object Report : Routes("re_port")
    object Home : Routes("home")
}
