/*
 * Pairs one IcedAdCtrl value with a list of IcedAdDetail records in a single immutable data
 * object.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.adext.bean

data class IcedBean(
    val iced_ad_ctrl: IcedAdCtrl,
    val iced_ad_detail: List<IcedAdDetail>
)
