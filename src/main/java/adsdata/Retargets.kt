package adsdata

// Names this package's callers import that are declared in another package.

/** The ad repository as the media list's view model casts it (the DI's AdManager, as JalneRoVM's). */
typealias DefaultAdRepository = welvevan.AdManager
