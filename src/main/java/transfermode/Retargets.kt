package transfermode

// Names this package's callers import that are declared in another package.

typealias ApkTransferMode = app.format.units.ApkMode
