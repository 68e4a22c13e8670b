package app.navigation3

// Library classes under the names that the callers in this package import.
typealias DirectionNavDestination = com.ramcosta.composedestinations.spec.DirectionDestinationSpec
