package app.backuprestore

// Names this package's callers import that are declared in another package.

typealias AnimationData = app.state2.AnimationData
