@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.flow2

// Library classes under the names that the callers in this package import.
typealias m1_2 = androidx.compose.material3.DrawerState
typealias n1_2 = androidx.compose.material3.DrawerValue
typealias n8_2 = androidx.compose.material3.Typography
typealias s3_2 = androidx.compose.material3.SheetValue
typealias r3 = androidx.compose.material3.SheetState
typealias ProgressState = androidx.compose.runtime.MutableState<Boolean>
typealias ThemeColors = androidx.compose.material.Colors
