package app.contacts.cleanup

import state.ItemList

/**
 * State for the incomplete section: only its list of cleanup items.
 */
data class IncompleteSectionUiState(
    val cleanupItems: ItemList<CleanupItem>,
)
