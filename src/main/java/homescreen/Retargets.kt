package homescreen

// Names this package's callers import that are declared in another package.

/** A row of the storage cleaner's home list. */
typealias HomeItemEntity = app.home2.HomeRow
