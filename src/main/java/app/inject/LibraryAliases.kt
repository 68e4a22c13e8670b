package app.inject

// Library classes under the names that the callers in this package import.
typealias Provider<T> = javax.inject.Provider<T>
