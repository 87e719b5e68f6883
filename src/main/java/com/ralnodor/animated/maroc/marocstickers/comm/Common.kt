/*
 * Process-wide constants and mutable state shared across the app: endpoint hosts that system
 * properties can override, request paths appended to them, UI and connection flags, and a default
 * node list. Every var is a plain field with no synchronization, so readers see the last value
 * written from any thread.
 */
package com.ralnodor.animated.maroc.marocstickers.comm

import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object Common {
    val secretK = "vpnservice.example"
    /**
     * Without the gems.baseUrl property, the host is built from secretK with an "api." prefix.
     */
    var baseUrl = System.getProperty("gems.baseUrl") ?: "https://api.$secretK"
    const val ICED_AD_DETAIL = "ICED_AD_DETAIL"
    var currIp = "" // current ip

    var ipUrl = System.getProperty("gems.ipUrl") ?: "http://ip-api.com"
    const val netWorkCountryCode = "netWorkCountryCode"


    const val get_v_server_list = "/s"
    const val upload_v_info = "/k/bkc0/t2og"

    const val report_play_ads_value= "/u8p/3jnq"

    var loadingsTips = 1
    var connectTips = 2
    var closeTips = 0
    var locAnima = true
    /**
     * The built-in node stays until reassigned. Its port field packs several ports into one
     * comma-separated string.
     */
    var nodes = listOf(
        NodeItem(
            city = "Buffalo 246",
    country = "United States",
    ip = "203.0.113.10",
    name = "US_Buffalo",
    port = "3613,1194,4461",
    timeout = 5987,
    delay_ms = 1000,
    delay_nake = 1000,
    weight = 1
    )
    )

    var holdApp = false
    var mConnectStateBoolean = false

    var isAppInBackground = false

    var firstProxy = false
    var firstLoc = false
    var firstSpeed = false
    var firstAddTime = false

    /**
     * This scope is tied to no lifecycle, so work launched in it keeps running after screens
     * close.
     */
    val ioCoroutineScope = CoroutineScope(Dispatchers.IO)
}
