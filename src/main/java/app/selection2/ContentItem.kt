package app.selection2

/** One file, picture, video or app of the share selection, and whether it is selected. */
typealias ContentItem = app.beam.selection.Content
