package events

// Names the older version's screens import from this package that are declared in another package.

typealias EventNames = s2.EventNames
