/*
 * Bean pairing a list of ConnectInfo entries with a localTime string.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

data class ConnectData(
    val connectInfo: List<ConnectInfo>,
    val localTime: String
)
