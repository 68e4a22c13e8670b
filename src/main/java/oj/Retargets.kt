package oj

// Names this package's callers import that are declared in another package.

typealias OsVersionChecker = net.valnelor.OsVersionChecker
