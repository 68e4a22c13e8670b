package Ln

// Names this package's callers import that are declared in another package.

/** A view model's state flow, read by its screen (kotlinx.coroutines' StateFlow). */
typealias I0_2 = kotlinx.coroutines.flow.MutableStateFlow<*>
