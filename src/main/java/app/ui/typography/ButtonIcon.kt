package app.ui.typography

/** The type scale step a text is drawn with. */
enum class ButtonIcon {
    H4,
    H5,
    H6,
    SUBTITLE_1,
    CAPTION,
}
