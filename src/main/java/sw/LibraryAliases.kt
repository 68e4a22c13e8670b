package sw

// Library classes under the names that the callers in this package import.
typealias a_2<T> = com.ramcosta.composedestinations.navargs.DestinationsNavType<T>
typealias b_2<T> = com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer<T>
