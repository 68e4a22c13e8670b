package app.navigation

/**
 * Asks the screen to close; handlers finish the activity or pop the navigator.
 */
data object CloseEvent : UiEvent()
