/*
 * Returns a new MainViewModel whatever modelClass asks for, so the unchecked cast holds only when
 * callers request MainViewModel.
 */
package com.ralnodor.animated.maroc.marocstickers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates MainActivity's MainViewModel.
 */
class MainViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel() as T
}
