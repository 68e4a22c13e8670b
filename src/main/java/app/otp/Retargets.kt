package app.otp

// App classes under the names that the callers in this package import.
typealias AppSyncService = app.ui.typography.TypographyStyle
