package composeruntime

// Library classes under the names that the callers in this package import.
typealias Composer = androidx.compose.runtime.Composer
// compose-runtime keeps ComposerImpl internal; the public Composer that it implements stands in.
typealias ComposerImpl = androidx.compose.runtime.Composer
