/*
 * Bundles app, country and device identifiers with a list of AdData entries.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.adext.bean

data class IcedAdValue(
    val appName: String,
    val appVer: String,
    val countryCode: String,
    val data: List<AdData>,
    val androidSdkVer: String,
    val androidId: String
)
