/*
 * Builds a disposable-effect body for the connected screen that records two analytics events and
 * logs Common.locAnima, returning a result whose dispose step does nothing.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.logi

val ConnectedEffect = { _: DisposableEffectScope ->
    FirebaseAnaUtils.logEvent("ConnectedScreen")
    FirebaseAnaUtils.apply {
        pageLogEvent(conn_report)
    }

    logi("locAnima:${Common.locAnima}")
    object : DisposableEffectResult {
        override fun dispose() {

        }

    }
}
