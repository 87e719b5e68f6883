package com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean

data class ListsRpose(
    val data: List<NodeItem>,
    val status: Int
)
