/*
 * Holds the observable cleanup items; as a SnapshotStateList, changes recompose readers.
 */
package app.velritia

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.menu.items.ListHeader
data class VelriTiaUiState(val cleanupItems: SnapshotStateList<ListHeader>) {
    override fun toString(): String {
        return "VelriTiaUiState(cleanupItems=${cleanupItems})"
    }
}
