package app.ui.typography

// Names this package's callers import that are declared under another name.

typealias StyledText = ButtonConfiguration

typealias TypographyLevel = ButtonIcon

typealias TextWeight = ButtonStyle
