package services

// Names the older version's screens import from this package that are declared in another package.

typealias StatusReporter = z2.StatusHelper
