/*
 * Wraps a single local time string in an immutable data object.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

data class Data(
    val localTime: String
)
