package mf

// Names this package's callers import that are declared in another package.

typealias ClutterFlyCore = core.ClutterFlyCore
