package components

// Library classes under the names that the callers in this package import.
typealias FragmentComponentManager = dagger.hilt.android.internal.managers.FragmentComponentManager
