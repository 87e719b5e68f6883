/*
 * Stateless object that supplies an empty () -> Unit callback.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

object PreviewReportScreenNoop : () -> Unit {
    override fun invoke() {}
}
