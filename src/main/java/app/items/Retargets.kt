package app.items

// Names this package's callers import that are declared in another package.

typealias ItemList = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
