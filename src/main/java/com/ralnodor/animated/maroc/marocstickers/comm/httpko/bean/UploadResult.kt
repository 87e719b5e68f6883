/*
 * Holds only an integer status; as a data class it gets equals, hashCode and copy.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

data class UploadResult(
    val status: Int
)
