package services

// Library classes that this package's callers import under another name.

typealias ServiceLauncher = androidx.core.content.ContextCompat
