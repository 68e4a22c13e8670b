package app.navigation

/** Asks the screen to go on to its next step (the screen knows which). */
data object NavigateNext : UiEvent()
