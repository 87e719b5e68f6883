/*
 * Holds one ad entry as four required String fields with value equality.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.adext.bean

data class IcedAdDetail(
    val id: String,
    val name: String,
    val sence: String,
    val type: String
)
