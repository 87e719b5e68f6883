/*
 * Disposal result that clears the view model's disconnect flag when its owning effect leaves
 * composition.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.runtime.DisposableEffectResult
import com.ralnodor.animated.maroc.marocstickers.MainViewModel

class DisconnectStateResult(private val viewModel: MainViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.disConnectState = false
    }
}
