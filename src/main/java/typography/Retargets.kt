package typography

// Names this package's callers import that are declared in another package.

typealias TypographyStyle = app.ui.typography.TypographyStyle
typealias TextType = text.TextType
typealias TextWeight = text.TextWeight
