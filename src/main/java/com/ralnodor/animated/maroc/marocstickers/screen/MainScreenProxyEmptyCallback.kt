/*
 * No-op completion given to the app proxy interstitial.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

object MainScreenProxyEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
