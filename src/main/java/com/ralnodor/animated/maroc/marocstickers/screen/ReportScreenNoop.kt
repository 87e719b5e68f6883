/*
 * Empty () -> Unit object, passed where a callback must exist.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

object ReportScreenNoop : () -> Unit {
    override fun invoke() {}
}
