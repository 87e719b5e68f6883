/*
 * Single shared instance of a callback whose invoke does nothing.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

object ReportScreenFourNoop : () -> Unit {
    override fun invoke() {}
}
