/*
 * Serves as a Compose effect's cleanup: when the screen is left, it shows an interstitial ad, but
 * only if both the remote config flag and the connection flag are true.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

class ReportScreenOnDispose(private val context: Context) : DisposableEffectResult {
    override fun dispose() {
        if (IcedAdManager.icedBean?.iced_ad_ctrl?.ac_report_back_inter_ad == true) {
            if (Common.mConnectStateBoolean) {
                // The context must be an Activity, and the empty callback does nothing after the
                // ad.
                IcedAdManager.showInter(
                    context as Activity,
                    IcedAdManager.vpn_normal_sence
                ) {
                }
            }
        }

    }
}
