package items

// Names this package's callers import that are declared in another package.

typealias FileItem = app.home.model.FileItem
