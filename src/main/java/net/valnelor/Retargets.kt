package net.valnelor

// Names this package's callers import that are declared elsewhere.

typealias SystemChecks = OsVersionChecker
