package adapters

/** The keys of a content row's flags; selection is the list's check mark. */
object ListItemKeys {
    const val KEY_SELECTED = RestoreListAdapter.KEY_CHECKED
    const val KEY_PENDING = "pending"
    const val KEY_DONE = "done"
}
