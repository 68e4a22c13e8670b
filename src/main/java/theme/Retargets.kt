package theme

// Names this package's callers import that are declared in another package.

typealias AppColors = ui.colors.AppColors
