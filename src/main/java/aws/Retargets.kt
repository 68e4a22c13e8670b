package aws

// Names this package's callers import that are declared in another package.

typealias Completion = PathResult
