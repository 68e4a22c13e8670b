package duplicatesui

/** The full duplicates list's selection: how many groups are picked, and whether all are. */
data class SelectionSummary(val selectedCount: Int, val isSelectAll: Boolean)
