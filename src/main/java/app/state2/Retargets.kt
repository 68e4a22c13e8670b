package app.state2

// Names this package's callers import that are declared under another name.

typealias HomeItemsProvider = StringColorResources
