package app.mainfragment

// Names the contacts cleaner's main menu files import that are declared in another package.

typealias MainFeatureItemsProvider = elvatia.PopupScreenProvider

typealias MainFeatureItem = app.menu.items.ListIcon
