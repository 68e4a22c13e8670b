package snapshots

// Library classes under the names this package's callers import.

typealias ItemList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
