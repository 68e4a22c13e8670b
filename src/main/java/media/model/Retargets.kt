package media.model

// Names this package's callers import that are declared in another package.

typealias ActionMarker = MediaListItem
