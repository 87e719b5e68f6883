package com.ralnodor.animated.maroc.marocstickers.comm.adext.bean

/**
 * Equality includes the data list, compared element by element through AdData equals.
 */
data class IcedAdValue(
    val appId: String,
    val appver: String,
    val countryCode: String,
    val data: List<AdData>,
    val sysVer: String,
    val userId: String
)
