package preconditions

// Library classes under the names that the callers in this package import.
typealias Preconditions = dagger.hilt.internal.Preconditions
