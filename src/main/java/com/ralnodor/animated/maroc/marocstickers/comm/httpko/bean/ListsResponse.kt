/*
 * Server-list reply from Gson: the node entries and a numeric status.
 */
package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

data class ListsResponse(
    val data: List<NodeItem>,
    val status: Int
)
