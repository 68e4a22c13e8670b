/*
 * At creation, builds a MutableStateFlow whose initial value is the StorageState object.
 */
package com.zalrozo.beam.clutterfly.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import core.ClutterFlyCore
import storage.StorageState

internal class StorageViewModel(clutterFlyCore: ClutterFlyCore) : ViewModel() {

    init {
        MutableStateFlow(StorageState)
    }
}
