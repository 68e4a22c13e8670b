package net.valnelor

// Names this package's callers import that are declared elsewhere.

typealias SystemChecks = OsVersionChecker

// The sender dashboard's Android version check (the DI gives it an OsVersionChecker).
typealias PermissionSettingsEvent = OsVersionChecker

// The media group screen's OS version checker (the DI gives it an AndroidImageHelper).
typealias ImageHelper = AndroidImageHelper
