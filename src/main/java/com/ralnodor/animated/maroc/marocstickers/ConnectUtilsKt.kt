/*
 * Maps a locale-style code to a drawable resource id by comparing only the text before the first
 * underscore against a fixed table of two-letter codes.
 */
package com.ralnodor.animated.maroc.marocstickers

fun getCountryTag(split: String): Int {

    // split always yields at least one element, so index 0 never fails. "GB_x" gives "GB" and
    // R.drawable.f1078. A string with no underscore is compared whole, and "US_x", an empty string
    // or any other unmatched prefix falls to R.drawable.free.
    return  when(split.split("_").toTypedArray()[0]){
        "AU" -> R.drawable.au
        "BE" -> R.drawable.be
        "BR" -> R.drawable.br
        "CA" -> R.drawable.ca
        "CL" -> R.drawable.cl
        "HR" -> R.drawable.f1076
        "CN" -> R.drawable.cn
        "CZ" -> R.drawable.cy1
        "DK" -> R.drawable.dk
        "FI" -> R.drawable.fi
        "FR" -> R.drawable.fr
        "DE" -> R.drawable.de
        "HK" -> R.drawable.hk
        "HU" -> R.drawable.hu
        "IS" -> R.drawable.app_ics
        "IN" -> R.drawable.india
        "IE" -> R.drawable.f1081
        "IL" -> R.drawable.il
        "IT" -> R.drawable.it
        "JP" -> R.drawable.jp
        "KR" -> R.drawable.kr
        "LV" -> R.drawable.lv
        "MX" -> R.drawable.s0
        "NL" -> R.drawable.f1082
        "NZ" -> R.drawable.nz
        "NO" -> R.drawable.no
        "PL" -> R.drawable.pl
        "PT" -> R.drawable.pt
        "RU" -> R.drawable.ru
        "RS" -> R.drawable.f1080
        "SG" -> R.drawable.sg
        "SK" -> R.drawable.f1083
        "ZA" -> R.drawable.f1084
        "ES" -> R.drawable.f1079
        "CH" -> R.drawable.f1077
        "SE" -> R.drawable.se
        "TW" -> R.drawable.tw
        "TR" -> R.drawable.s1
        "UA" -> R.drawable.ua
        "AE" -> R.drawable.ae
        "GB", "UK" -> R.drawable.f1078
        else -> R.drawable.free
    }

}
