package app.screens

// Names this package's callers import that are declared elsewhere.

/** The contacts cleaner consent screen's state (its view model names it ConsentState). */
typealias ConsentState = ConsentUiState
