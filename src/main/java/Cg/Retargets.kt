package Cg

// Names this package's callers import that are declared in another package.

typealias StringResource = strings.StringResource
