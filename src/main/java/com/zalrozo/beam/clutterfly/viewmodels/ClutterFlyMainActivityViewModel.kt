/*
 * Publishes the result of clutterFlyCore.getEvents() once, at creation, through the events shared
 * flow.
 */
package com.zalrozo.beam.clutterfly.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import core.ClutterFlyCore
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class ClutterFlyMainActivityViewModel(
    private val clutterFlyCore: ClutterFlyCore,
) :
    ViewModel() {

    /**
     * A replay of one lets a collector that subscribes after the emission still receive that
     * value.
     */
    val events = MutableSharedFlow<Any>(RECEPTACLE_SIZE)

    init {
        viewModelScope.launch {
            events.emit(clutterFlyCore.getEvents())
        }
    }
    
    companion object {
        private const val RECEPTACLE_SIZE = 1
    }
}
