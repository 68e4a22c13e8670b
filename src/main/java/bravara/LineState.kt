package bravara

/** A connecting line of a trial timeline card: drawn active, drawn inactive, or hidden. */
enum class LineState {
    ACTIVE,
    INACTIVE,
    HIDE,
}
