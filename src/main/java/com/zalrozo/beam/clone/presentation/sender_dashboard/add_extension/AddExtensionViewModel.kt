/*
 * Validates the extensions a user types and, on confirmation, compares them against extensions
 * passed in through saved navigation arguments. Input changes update the state's raw text, its
 * first illegal character and its error type. Confirm clicks read that state and emit either a
 * duplicates event or a confirmed event. Confirmation only proceeds once an input change has set
 * errorType to null, because the initial state starts as EMPTY.
 */
package com.zalrozo.beam.clone.presentation.sender_dashboard.add_extension

import resources.StringResource

import mvi.MviViewModel

import extension.AddExtensionEvent
import extension.AddExtensionNavArgs
import extension.AddExtensionUiAction
import extension.AddExtensionUiState
import extension.ExtensionErrorType
import extension.OnConfirmClick
import extension.OnInputChange

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle

import java.util.regex.Pattern

import validation.ValidationRule

import validator.InputValidator

class AddExtensionViewModel(
	savedStateHandle: SavedStateHandle,
	private val inputValidator: InputValidator,
	private val stringResource: StringResource,
) : MviViewModel(0), DefaultLifecycleObserver {

	private val _uiState = AddExtensionUiState(
		value = "",
		illegalChar = null,
		errorType = ExtensionErrorType.EMPTY,
		isLoading = false,
		files = emptyList()
	)

	/**
	 * This is read once at construction, and a missing argument throws, so the view model cannot
	 * be created without it.
	 */
	private val existingExtensions: ArrayList<String> =
		(savedStateHandle.get<AddExtensionNavArgs>("addExtensionNavArgs")
			?: throw RuntimeException("'addExtensionNavArgs' argument is mandatory, but was not present!")).extensions

	override fun initialState(): Any = _uiState

	/**
	 * Blank input returns EMPTY before the validator runs; otherwise the trimmed text is checked
	 * against VALID_EXTENSION, and null means no error.
	 */
	fun validateExtension(extension: String): ExtensionErrorType? = when {
		extension.isBlank() -> ExtensionErrorType.EMPTY
		inputValidator.isValid(extension.trim(), ValidationRule.VALID_EXTENSION).not() -> ExtensionErrorType.INVALID
		else -> null

	}

	fun handleUiAction(uiAction: AddExtensionUiAction) {
		when (uiAction) {
			is OnConfirmClick -> {
				val currentUi = store().state.value as AddExtensionUiState

				// Duplicates are only checked when the input has no validation error
				if (currentUi.errorType == null) {
					// Existing entries are normalised the same way as the input, so ".PNG " and
					// "png" compare equal.
					val existing = existingExtensions.map { it.trim().removePrefix(".").lowercase() }

					// Split the comma-separated extensions and pick out the ones that already exist
					val duplicates = currentUi.value
						.trim()
						.split(",")
						.map { it.trim() }
						.filter { it.isNotEmpty() } // Skip empty entries
						.partition { extension ->
							val extension1 = extension.trim().removePrefix(".").lowercase()
							extension1 in existing
						}
						.first
					// For input "jpg, .PNG" with existing ["png"], duplicates is [".PNG"]: entries
					// keep their typed form after trimming, and only the comparison is normalised.
					val invalidExtensions = duplicates.joinToString(", ")
					// Report the duplicates, otherwise pass the entered extensions on
					if (duplicates.isNotEmpty()) {
						sendEvent {
							AddExtensionEvent.DuplicateExtensions(
								stringResource.duplicateExtensionErrorMsg,
								invalidExtensions
							)
						}
					} else {
						sendEvent {
							// The whole current state is forwarded, including the untrimmed value.
							AddExtensionEvent.ExtensionsConfirmed(currentUi)
						}
					}
				}
			}

			is OnInputChange -> {
				// Input longer than 256 characters is dropped without a state change, so the field
				// keeps its previous text.
				if (uiAction.input.length > 256) return
				val inputV = validateExtension(
					extension = uiAction.input.trim()
				)
				val input = uiAction.input.trim()
				val pattern = Pattern.compile("[^a-zA-Z0-9., ]")
				val matcher = pattern.matcher(input)
				// Only the first character outside letters, digits, dot, comma and space is
				// reported; for example, "jp#g" gives '#'.
				val invalidChar = if (matcher.find()) matcher.group()[0] else null
				setState {
					// The stored value is the untrimmed input, while the error type and illegal
					// character were computed from the trimmed form.
					copy(
						value = uiAction.input,
						illegalChar = invalidChar,
						errorType = inputV
					)
				}
			}
		}
	}


}
