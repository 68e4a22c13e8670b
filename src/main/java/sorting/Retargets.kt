package sorting

// Names this package's callers import that are declared in another package.

typealias SortComparator = app.taskqueue.SortComparator
