package limits

// Names this package's callers import that are declared in another package.

typealias AdLimitationChecker = limitation.AdLimitationChecker
