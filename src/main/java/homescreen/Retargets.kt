package homescreen

// Names this package's callers import that are declared in another package.

/** A row of the storage cleaner's home list. */
typealias HomeItemEntity = app.home2.HomeRow

/** The screen the storage home opens on: its destination's navigation type (HomeVM.homeItemsSelection). */
typealias HomeSelectionState = app.home2.HomeNavigationType

/** What the user does on the storage home (HomeVM's events): the home's DeviceSyncSession. */
typealias HomeUiEvents = app.home2.DeviceSyncSession
