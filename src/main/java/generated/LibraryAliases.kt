package generated

// Library classes under the names that the callers in this package import.
typealias GeneratedComponentManager<T> = dagger.hilt.internal.GeneratedComponentManager<T>
