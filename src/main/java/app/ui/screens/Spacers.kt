package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Vertical spacers of the screens; each takes space only while its flag is set.

@Composable
fun ExtraSmallSpacer(visible: Boolean) {
    if (visible) Spacer(Modifier.height(4.dp))
}

@Composable
fun showSpacer(visible: Boolean) {
    if (visible) Spacer(Modifier.height(8.dp))
}

@Composable
fun MediumVerticalSpacer(visible: Boolean) {
    if (visible) Spacer(Modifier.height(16.dp))
}

@Composable
fun LargeVerticalSpacer(visible: Boolean) {
    if (visible) Spacer(Modifier.height(24.dp))
}

// A horizontal spacer of the given width in dp.
@Composable
fun addSpacer(width: Float, visible: Boolean) {
    if (visible) Spacer(Modifier.width(width.dp))
}

// A vertical spacer as tall as the given number of 8dp rows.
@Composable
fun showSpacerWithFlag(rows: Int, visible: Boolean) {
    if (visible) Spacer(Modifier.height((rows * 8).dp))
}
