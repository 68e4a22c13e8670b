package addlink

/** What is wrong with the add-link screen's input (the constants ValidationSwitchMap maps). */
enum class LinkValidationError {
    EMPTY_TITLE,
    EMPTY_LINK,
    INVALID_LINK,
    CATEGORY_NOT_SELECTED
}
