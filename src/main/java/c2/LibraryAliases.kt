package c2

// Library classes under the names that the callers in this package import.

/** A colour boxed as an object (Compose's Color.box-impl), as the speed test's gauge segments take it. */
fun ColorUtils(color: androidx.compose.ui.graphics.Color): androidx.compose.ui.graphics.Color = color
