package app.navscope

// Names this package's callers import that are declared in another package.

typealias NavContentScope = navigation.NavContentScope
typealias NavContentScopeImpl<T> = navigation.NavContentScopeImpl<T>
