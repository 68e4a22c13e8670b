package cg

// Names this package's callers import that are declared in another package.

/** An item of a selection, with whether it is chosen. */
typealias MediaItem = app.beam.selection.Content
