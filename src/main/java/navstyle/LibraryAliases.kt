package navstyle

// Library classes under the names that the callers in this package import.
// How a destination is shown when navigated to; the default is a plain screen with the graph's transitions.
typealias NavStyle = com.ramcosta.composedestinations.spec.DestinationStyle
typealias DefaultStyle = com.ramcosta.composedestinations.spec.DestinationStyle.Default
