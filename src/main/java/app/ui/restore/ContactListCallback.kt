package app.ui.restore

/** The backup list screen's view model, which the screen's dialog content is handed. */
interface ContactListCallback
