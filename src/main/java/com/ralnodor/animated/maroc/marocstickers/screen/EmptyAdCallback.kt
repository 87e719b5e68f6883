package com.ralnodor.animated.maroc.marocstickers.screen

// Empty callback passed to showInter
internal val EmptyAdCallback: () -> kotlin.Unit = {}
