package app.ui.events

// Names this package's callers import that are declared in another package.

typealias CategoryRepositoryImpl = categories.CategoryRepositoryImpl
