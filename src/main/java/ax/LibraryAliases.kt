package ax

// Library classes under the names that the callers in this package import.
typealias f_2 = com.ramcosta.composedestinations.spec.DestinationStyle
typealias j_2 = com.ramcosta.composedestinations.spec.Direction
