/*
 * Opens the navigation drawer in a coroutine, since DrawerState.open suspends.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.material3.DrawerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainScreenOpenDrawerClick(
    val scope: CoroutineScope,
    private val drawerState: Ref.ObjectRef<DrawerState>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // element is read when the coroutine runs, so whichever DrawerState the Ref holds at
            // that point is opened.
            drawerState.element.open()
        }
    }
}
