/*
 * Wraps a Data payload with app name and version, country code, SDK version and Android ID, all
 * non-null.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

data class UserInfo(
    val appName: String,
    val appVer: String,
    val countryCode: String,
    val data: Data,
    val androidSdkVer: String,
    val androidId: String
)
