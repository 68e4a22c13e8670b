package contract

// Library classes under the names that the callers in this package import.

typealias NavPolicy = com.ramcosta.composedestinations.spec.DestinationStyle
