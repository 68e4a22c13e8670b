package app.mainfragment

// Names the contacts cleaner's main menu files import that are declared in another package (apart
// from Retargets.kt, which waits for app.dispatch2.CallbackDispatcher).

typealias MainFeatureItemsProvider = elvatia.PopupScreenProvider

typealias MainFeatureItem = app.menu.items.ListIcon
