/*
 * Shared do-nothing callback for any place that needs a () -> Unit.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

object PreviewReportScreen3Noop : () -> Unit {
    override fun invoke() {}
}
