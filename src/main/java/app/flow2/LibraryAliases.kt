@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.flow2

// Library classes under the names that the callers in this package import.
typealias ProgressState = androidx.compose.runtime.MutableState<Boolean>
