package app.fileutil

// Names this package's callers import that are declared in another package.

typealias FileUtil = fileutil.FileUtil
