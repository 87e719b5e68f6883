/*
 * Declares one compile-time constant string usable as a log tag.
 */
package com.ralnodor.animated.maroc.marocstickers

const val Gems_TAG="gems_log"
