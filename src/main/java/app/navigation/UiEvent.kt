package app.navigation

/**
 * A one-off event a screen's view model sends to its screen: navigate, launch an intent, close.
 */
sealed class UiEvent
