/*
 * No-op completion given to the location interstitial, which needs a () -> Unit.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

object MainScreenLocationEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
