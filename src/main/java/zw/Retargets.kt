package zw

// Names this package's callers import that are declared in another package.

typealias NavContentScope = navigation.NavContentScope
// The callers cast a destination's scope to it whatever its arguments' type.
typealias NavContentScopeImpl = navigation.NavContentScopeImpl<*>
