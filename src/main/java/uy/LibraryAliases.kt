package uy

// Library classes under the names that the callers in this package import.
typealias a_2 = kotlinx.coroutines.channels.BufferOverflow
