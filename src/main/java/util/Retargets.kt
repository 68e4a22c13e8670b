package util

// Names this package's callers import that are declared in another package.

typealias FlowUtils = flows.FlowUtils

typealias DateTimeProvider = app.time.DateTimeProvider

/** The cleanup list that picked the contacts to delete. */
typealias SourceScreen = id.ScreenType
