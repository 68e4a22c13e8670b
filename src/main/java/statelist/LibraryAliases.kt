package statelist

/** A screen's observable list of rows (Compose's snapshot list). */
typealias ItemList = androidx.compose.runtime.snapshots.SnapshotStateList<Any>
