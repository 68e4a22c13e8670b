package app.beam.selection

/**
 * An event of the content selection screen (toggle one item, all, none, invert, clear); the
 * screen's view model tells them apart by type.
 */
interface SelectionEvent
