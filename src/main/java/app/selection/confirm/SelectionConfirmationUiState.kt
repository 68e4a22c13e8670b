/*
 * Screen data list plus the loading flag toggled while saving.
 */
package app.selection.confirm

data class SelectionConfirmationUiState(
    val data: List<Any>,
    val loading: Boolean
)
