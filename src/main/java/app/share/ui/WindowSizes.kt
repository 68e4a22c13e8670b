package app.share.ui

import androidx.compose.runtime.Composable
import app.ui3.WindowSize

/** The window's size classes (ComposeHelpers.rememberWindowSizeClass), as the module activities call it. */
@Composable
fun rememberWindowSize(): WindowSize = ComposeHelpers.rememberWindowSizeClass()
