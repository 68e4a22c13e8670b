package xw

// Library classes under the names that the callers in this package import.
typealias a_2<T> = com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder<T>
typealias d_2 = com.ramcosta.composedestinations.navigation.DestinationsNavigator
