package app.datausage

/**
 * How the data usage list is ordered: by how much each app used, or by its size.
 */
enum class SortOrder {
    SORT_BY_USE,
    SORT_BY_SIZE
}
