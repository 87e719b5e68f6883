/*
 * Holds one connection's ip, port, status, ping and connect time as an immutable record.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

data class ConnectInfo(
    val connectTime: Int,
    val ip: String,
    val ping: Int,
    val port: Int,
    val status: Int
)
