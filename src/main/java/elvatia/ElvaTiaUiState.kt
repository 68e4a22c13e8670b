/*
 * Wraps the cleanup items in a snapshot list that Compose observes.
 */
package elvatia

import androidx.compose.runtime.snapshots.SnapshotStateList

data class ElvaTiaUiState(
    val cleanupItems: SnapshotStateList<Any>,
)
