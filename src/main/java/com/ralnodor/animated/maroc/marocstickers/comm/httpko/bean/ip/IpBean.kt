package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ip

/**
 * Answer of the IP-location service (ip-api style /json/{ip}); only the fields the screens read.
 */
data class IpBean(
    val country: String,
    val countryCode: String,
    val query: String,
    val lat: Double,
    val lon: Double
)
