package com.zalrozo.bookmarks.ui.ui.screens.add_link

import addlink.AddLinkUiState
import analytics.EventLogger
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmarks.BookmarkRepository
import app.json.SupportHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result2.IdleState

/**
 * The add-link screen: opened with its nav args (add or edit a link), or by the text another app
 * shared (the deep link intent), from which AddLinkInitLambda sets the starting state.
 */
class AddLinkScreenViewModel(
    savedStateHandle: SavedStateHandle,
    val bookmarkRepository: BookmarkRepository,
    val stringResource: SupportHolder,
    private val eventLogger: EventLogger,
) : ViewModel() {

    /** The intent of the deep link that opened the screen, if one did. */
    val deepLinkIntent: Intent? = savedStateHandle.get<Intent>("android-support-nav:controller:deepLinkIntent")

    private val navArgs: AddLinkNavArgs = savedStateHandle.get<AddLinkNavArgs>("navArgs") ?: AddLinkNavArgs()

    private val state = MutableStateFlow(AddLinkUiState("", "", null, false, null, IdleState, null, false, false, null))

    val uiState: StateFlow<AddLinkUiState> = state.asStateFlow()

    init {
        viewModelScope.launch { AddLinkInitLambda(this@AddLinkScreenViewModel, navArgs).invoke() }
    }

    fun updateState(action: (AddLinkUiState) -> AddLinkUiState) = state.update(action)

    fun trackEvent(name: String, params: Map<String, Any?>) = eventLogger.logEvent(name, params)
}
