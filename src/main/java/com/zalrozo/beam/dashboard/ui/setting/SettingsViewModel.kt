/*
 * Holds the settings items in a Compose state list. On creation, it passes itself and a
 * viewModelScope coroutine to SettingsItemsLoader.load.
 */
package com.zalrozo.beam.dashboard.ui.setting

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import settings.SettingItem
import app.layout.SettingsItemsSource
import app.layout.SettingsItemsLoader

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val settingItemsProvider: SettingsItemsSource,
) : ViewModel() {
    val mutableUiState = mutableStateListOf<SettingItem>()
    /**
     * This is the same list object as mutableUiState, exposed as a read-only List.
     */
    val uiState: List<SettingItem> = mutableUiState

    init {
        viewModelScope.launch {
            SettingsItemsLoader(this@SettingsViewModel).load(this)
        }
    }
}
