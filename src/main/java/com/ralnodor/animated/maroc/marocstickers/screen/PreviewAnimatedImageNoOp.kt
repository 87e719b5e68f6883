/*
 * A shared () -> Unit callback that does nothing when invoked.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

internal object PreviewAnimatedImageNoOp : () -> Unit {
    override fun invoke() = Unit
}
