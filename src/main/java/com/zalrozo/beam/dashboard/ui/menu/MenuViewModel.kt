/*
 * Creates the menu state holder and starts loadMenuState on it in viewModelScope during init. That
 * work is cancelled when the view model is cleared.
 */
package com.zalrozo.beam.dashboard.ui.menu

import S0.t_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import menu.MenuItemsProvider

@HiltViewModel
class MenuViewModel
@Inject
constructor(
    private val menuItemsProvider: MenuItemsProvider,
) : ViewModel() {
    private val _state = t_2()
    // The public property refers to the same instance that loadMenuState receives.
    val state: t_2 = _state

    init {
        viewModelScope.launch {
            menuItemsProvider.loadMenuState(_state)
        }
    }
}
