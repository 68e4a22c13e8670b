package windowsize

import androidx.compose.runtime.Composable
import app.share.ui.ComposeHelpers
import app.ui3.WindowSize

/** The window's width and height size classes, from the current configuration. */
@Composable
fun rememberWindowSize(): WindowSize = ComposeHelpers.rememberWindowSizeClass()
