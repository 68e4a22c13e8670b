package items

// Library classes that this package's callers import under another name.

typealias ItemList = androidx.compose.runtime.snapshots.SnapshotStateList<Any>
