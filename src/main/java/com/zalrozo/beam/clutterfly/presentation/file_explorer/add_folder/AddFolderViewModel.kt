/*
 * Keeps the state of a folder-name input field. Each typed value is length-checked, validated and
 * scanned for a forbidden character, and the result is written through update. A submit passes the
 * current state on only if it carries no error. Name validation is delegated to emailValidator
 * with ValidationType.FOLDER_NAME, and the lifecycle callbacks only forward to the defaults or do
 * nothing.
 */
package com.zalrozo.beam.clutterfly.presentation.file_explorer.add_folder

import A8.StateMapper

import B9.InputStateMapper

import Cg.StringResource

import Hg.ValidationType

import Jc.BaseStateViewModel


import O7.FolderNameState
import O7.FolderNameStatus
import O7.FolderNameUiAction
import O7.FolderNameUiActionInput
import O7.FolderNameUiActionSubmit


import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle

import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow

import wi.EmailValidator

class AddFolderViewModel(
    savedStateHandle: SavedStateHandle,
    val emailValidator: EmailValidator,
    val stringResource: StringResource
) : BaseStateViewModel<FolderNameState>(0), DefaultLifecycleObserver {
    val initialUiState = FolderNameState("", null, FolderNameStatus.EMPTY, false, emptyList())

    override fun initialState(): FolderNameState = initialUiState

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }


    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Returns null when the name is acceptable. Blank input such as "   " gives EMPTY before the
     * validator is called. Otherwise the trimmed text, such as "docs" from " docs ", must pass the
     * FOLDER_NAME check, or INVALID is returned.
     */
    fun validateFolderName(input: String): FolderNameStatus? {
        if (input.isBlank()) {
            return FolderNameStatus.EMPTY
        }
        val trimmedInput = input.trim()
        if (!emailValidator.isValid(trimmedInput, ValidationType.FOLDER_NAME)) {
            return FolderNameStatus.INVALID
        }
        return null
    }

    fun onUiAction(uiAction: FolderNameUiAction) {
        when (uiAction) {
            is FolderNameUiActionInput -> {
                val newInput = uiAction.input
                // Longer input is dropped without any state change, so the field keeps its
                // previous value. The limit counts untrimmed characters, so 250 letters plus 10
                // spaces is rejected.
                if (newInput.length > 256) {
                    return
                }
                val error = validateFolderName(newInput.trim())
                val trimmedInput = newInput.trim()
                // First character that is not allowed in a folder name, if any
                val pattern = Pattern.compile("[\u201c:?*/\\\\<>|\"]")
                val matcher = pattern.matcher(trimmedInput)
                // find() stops at the earliest match and group() is one character long, so "a:b*c"
                // yields ':'. With no match the value is null.
                val invalidCharacter = if (matcher.find()) matcher.group()[0] else null
                // The untrimmed text is stored, while the error and the invalid character both
                // come from the trimmed text.
                update(InputStateMapper(5, this, newInput, invalidCharacter, error))
            }

            is FolderNameUiActionSubmit -> {
                // Requires the store's state to be a MutableStateFlow holding a FolderNameState;
                // otherwise the casts throw.
                val state = (stateStore().state as MutableStateFlow<*>).value as FolderNameState
                // Any error makes the submit a no-op. Status is not checked here, only the error
                // field.
                if (state.error == null) {
                    setState(StateMapper(state, 20))
                }
            }
        }
    }
}
