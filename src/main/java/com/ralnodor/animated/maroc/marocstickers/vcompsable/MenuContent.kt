/*
 * Pairs a menu label with an action that receives a Context and NavHostController.
 */
package com.ralnodor.animated.maroc.marocstickers.vcompsable

import android.content.Context
import androidx.navigation.NavHostController

data class MenuContent(
    val name:String,
    val function: (Context,NavHostController) -> Unit
)
