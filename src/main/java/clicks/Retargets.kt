package clicks

// Names this package's callers import that are declared in another package.

typealias ClickDebouncer = ClickGuard
