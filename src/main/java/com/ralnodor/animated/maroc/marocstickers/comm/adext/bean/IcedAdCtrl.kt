/*
 * Holds ad-control settings as one immutable data value: fourteen Boolean switches and four Int
 * settings, all required because none has a default.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.adext.bean

/**
 * As a data class, equals, hashCode and copy() cover every field listed here.
 */
data class IcedAdCtrl(
    val ac_add_time_inter_ad: Boolean,
    val ac_disconn_inter_ad: Boolean,
    val ac_loc_inter_ad: Boolean,
    val ac_report_back_inter_ad: Boolean,
    val ac_server_inter_ad: Boolean,
    val ac_allapp_inter_ad: Boolean,
    val ac_speed_inter_ad: Boolean,
    val ad_reqeust_via_proxy: Boolean,
    val via_proxy_per: Int,
    val cache_timeout_ad: Boolean,
    val connect_to_req: Boolean,
    val add_show_normal: Boolean,
    val inter_ad: Boolean,
    val native_ad: Boolean,
    val app_open_ad: Boolean,
    val sence_ad_timeout: Int,
    val count_inter_show: Int,
    val connect_add_time: Int,
)
