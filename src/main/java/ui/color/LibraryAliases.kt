package ui.color

// Library classes under the names that the callers in this package import.
// The sender dashboard's pending items (UiState.tempExtensions), a snapshot list of strings.
typealias ItemList = androidx.compose.runtime.snapshots.SnapshotStateList<String>
