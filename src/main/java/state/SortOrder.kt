package state

/** The merge list's order: Default keeps the groups as read. */
sealed class SortOrder {
    data object Default : SortOrder()
}
