package app.state3

// Names this package's callers import that are declared in another package.

typealias AppContextHolder = setup.InstallerEnvironment
