package state

// Library classes that this package's callers import under another name.

typealias ItemList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

typealias ValueState<T> = androidx.compose.runtime.State<T>

typealias ContactMap<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
