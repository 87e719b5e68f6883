/*
 * Once the owning effect leaves composition, this hands the latest shown node back to the view
 * model.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem

class MainScreenDisposeEffect(
    private val viewModel: MainViewModel,
    private val currNodeItem: State<NodeItem>
): DisposableEffectResult {
    override fun dispose() {
        // The State is read here, at dispose time, so the node saved is the current one, not the
        // one captured at creation.
        viewModel.setCurrNodeItem(currNodeItem.value, false)
    }
}
