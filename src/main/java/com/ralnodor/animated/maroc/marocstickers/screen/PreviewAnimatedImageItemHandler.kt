/*
 * Ignores the given NodeItem, filling any (NodeItem) -> Unit slot with nothing.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem

internal object PreviewAnimatedImageItemHandler : (NodeItem) -> Unit {
    override fun invoke(nodeItem: NodeItem) = Unit
}
