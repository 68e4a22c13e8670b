package app.ui.typography

/** The font weight a text is drawn with. */
enum class ButtonStyle {
    REGULAR,
    MEDIUM,
    SEMI_BOLD,
    BOLD,
}
