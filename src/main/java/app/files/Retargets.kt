package app.files

// Names this package's callers import that are declared in another package.

// A file of a group, with its transfer state (stateType).
internal typealias AccountFile = transfer.FileInfo
