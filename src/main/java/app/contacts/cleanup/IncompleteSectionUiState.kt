/*
 * Holds the observable list of cleanup items for the incomplete section.
 */
package app.contacts.cleanup

import androidx.compose.runtime.snapshots.SnapshotStateList

data class IncompleteSectionUiState(
    val cleanupItems: SnapshotStateList<CleanupItem>,
)
