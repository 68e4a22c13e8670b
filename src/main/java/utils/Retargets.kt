package utils

// Names this package's callers import that are declared in another package.

typealias CoroutineHelper = navigation.CoroutineHelper
