package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

/**
 * Same envelope as UserInfo except that data is a ConnectData; no field may be null.
 */
data class UploadVpInfo(
    val appName: String,
    val appVer: String,
    val countryCode: String,
    val data: ConnectData,
    val androidSdkVer: String,
    val androidId: String
)
