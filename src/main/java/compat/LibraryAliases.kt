package compat

// Library classes under the names that the callers in this package import.
typealias PermissionCompat = androidx.core.content.ContextCompat
typealias ContextHelper = androidx.core.content.ContextCompat
typealias ColorCompat = androidx.core.content.ContextCompat
