package destinations

// Names this package's callers import that are declared in another package.

typealias NavContentScope = navigation.NavContentScope
