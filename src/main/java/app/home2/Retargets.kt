package app.home2

// Names this package's callers use that are declared under another name.

/** A row of the home list (the decompiled name of [HomeRow]). */
typealias ComposeDestination = HomeRow

/** Which screen the storage cleaner's home opens on (StorageActivity's name for [HomeNavigationType]). */
typealias StartDestination = HomeNavigationType
