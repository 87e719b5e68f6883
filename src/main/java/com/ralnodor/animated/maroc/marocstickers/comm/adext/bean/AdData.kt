/*
 * Holds one ad's currency, precision, type and value, with a connection flag and an IP string.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.adext.bean

data class AdData(
    val adCurrency:String,
    val adPrecision:Int,
    val adType:Int,
    val adValue:Long,
    val conn:Boolean,
    val ip:String
)
