package app.ui.typography

// The text styles of the Material type scale that the app's texts pick from.
enum class TypographyStyle {
    H4,
    H5,
    H6,
    SUBTITLE_1,
    SUBTITLE_2,
    BODY_1,
    BODY_2,
    CAPTION,
    OVERLINE,
}
