package S0

// Names this package's callers import that are declared in another package.

/** The chosen items by group, which the confirmation screen observes as they change. */
typealias SelectedItemsState = androidx.compose.runtime.snapshots.SnapshotStateList<Xf.SelectionGroupItem>
