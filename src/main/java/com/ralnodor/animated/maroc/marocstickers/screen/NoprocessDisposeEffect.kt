/*
 * Logs two analytics events, a named event and a page event, when the failure screen's disposable
 * effect starts. Nothing is logged on dispose.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils

class NoprocessDisposeEffect : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        FirebaseAnaUtils.logEvent("FailScreen")
        FirebaseAnaUtils.pageLogEvent(FirebaseAnaUtils.fail_report)
        // DisposableEffect requires an onDispose result, and this one does no cleanup.
        return scope.onDispose { }
    }
}
