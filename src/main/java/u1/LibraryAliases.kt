package u1

// Library classes under the names that the callers in this package import.
typealias w_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
