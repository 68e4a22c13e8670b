package app.navigation6

// Names this package's callers import that are declared in another package.

typealias NavDestination = app.navigation3.NavDestination

/**
 * The dialog whose Boolean result the consent and home screens receive: the popup screen, which
 * shows a dialog and goes back with the result of the action tapped (its share-module twin is
 * navigation3's PopupScreenRoute, showing ShowResultDialog).
 */
typealias ResultDialogDestination = PopupScreenDestination

/**
 * The dialog whose Boolean result the media list and media group screens receive (the delete
 * confirmation): the storage graph's custom dialog.
 */
typealias BooleanResultDestination = CustomDialogDestination
