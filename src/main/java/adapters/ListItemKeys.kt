package adapters

/** The keys of a content row's flags; selection is the list's check mark. */
object ListItemKeys {
    const val KEY_SELECTED = RestoreListAdapter.KEY_CHECKED
    const val KEY_PENDING = "pending"
    const val KEY_DONE = "done"
    const val SELECTED = KEY_SELECTED
    /** A restore's row: to be restored, or skipped. */
    const val RESTORE_FLAG = "restore"
    const val SKIP_FLAG = "skip"
}
