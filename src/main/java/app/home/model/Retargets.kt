package app.home.model

// Names this package's callers import that are declared in another package.

typealias ListItem = app.menu.items.ListItem

typealias ModuleCardItem = HomeSingleRowItem

typealias ModuleRowItem = HomeMultiRowItem
