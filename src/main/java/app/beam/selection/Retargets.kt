package app.beam.selection

// Names this package's callers import that are declared in another package.

typealias ContentSelectionScreenViewModel = com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel
