package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

data class DataXX(
    val connectInfo: List<ConnectInfo>,
    val localTime: String
)
