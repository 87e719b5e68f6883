/*
 * Bundles one ad object of any type with its text labels, a connection flag, a long value and an
 * address string that can be changed later.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.adext

data class AnyAds(
    val ad: Any,
    val type: String,
    val id: String,
    val sence: String,
    val name: String,
    val isConn: Boolean,
    val reptime: Long,
    var ipaddress: String
)
