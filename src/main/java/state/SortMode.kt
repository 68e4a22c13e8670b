package state

/** How the contacts cleaner's shared selection sorts its contacts; NONE keeps the order read. */
enum class SortMode {
    NONE,
}
