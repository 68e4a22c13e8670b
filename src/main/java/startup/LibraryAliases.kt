package startup

// Library classes under the names that the callers in this package import.
typealias AppInitializer = androidx.startup.Initializer<Any>
