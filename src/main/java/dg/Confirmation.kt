package dg

import S0.SelectedItemsState
import app.account.ContentType
import app.beam.selection.Content

/** The selection confirmation screen: the chosen items by group and its Continue button's text. */
data class ConfirmationUiState(val selectedItems: SelectedItemsState, val continueText: String)

/** An item of the confirmation list, with its type. */
data class ConfirmationItem(val type: ContentType, val content: Content)

sealed interface ConfirmationEvent {
    data object Back : ConfirmationEvent
    data object Continue : ConfirmationEvent

    /** Unchoose the [index]-th chosen item of [item]'s type. */
    data class Toggle(val item: ConfirmationItem, val index: Int) : ConfirmationEvent
}
