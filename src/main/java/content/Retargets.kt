package content

// Names this package's callers import that are declared in another package.

typealias RestoreItem = app.menu.items.RestoreItem
