/*
 * A stateless no-op singleton, usable wherever a () -> Unit is required.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

object ConnectStateViewEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
