package app.dialogs2

/** How a dialog button is drawn. */
enum class ButtonStyle {
    FILLED,
    OUTLINED,
}
