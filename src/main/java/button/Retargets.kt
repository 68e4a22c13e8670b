package button

// Names this package's callers import that are declared in another package.

typealias ButtonType = buttons.ButtonType
