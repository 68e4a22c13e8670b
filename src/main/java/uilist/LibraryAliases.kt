package uilist

import androidx.compose.runtime.snapshots.SnapshotStateList

// Library classes this package's callers import under another name.

// The items a transfer screen lists: Compose's observable list, so the screen recomposes when it
// is cleared or added to.
typealias ItemList = SnapshotStateList<Any>
