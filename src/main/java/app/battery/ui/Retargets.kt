package app.battery.ui

// Names this package's callers use that are declared under another name.

typealias StatusEvent = Provider
