/*
 * Describes one network node: location, IP, port string, timeout, weight, and two delay values
 * that stay mutable.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

data class NodeItem(
    val city: String,
    val country: String,
    val ip: String,
    val name: String,
    val port: String,
    val timeout: Int,
    var delay_ms: Long,
    var delay_nake: Long,
    val weight: Int
)
