package app.dialogs2

/** How a dialog lays out its buttons. */
enum class ButtonVariant {
    VERTICAL,
    HORIZONTAL,
    VERTICAL_INVERTED,
}
