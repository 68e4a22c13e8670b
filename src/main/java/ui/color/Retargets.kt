package ui.color

// Names this package's callers import that are declared under another name.

typealias ColorResource = ColorResolver
