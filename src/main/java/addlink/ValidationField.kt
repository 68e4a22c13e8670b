package addlink

/**
 * The add-link screen's input fields that InputChangedAction edits.
 */
enum class ValidationField {
    TITLE,
    LINK
}
