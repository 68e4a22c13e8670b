package layouts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A gap in a row: 16 dp when [wide], else 8 dp. */
@Composable
fun HorizontalGap(wide: Boolean) {
    Spacer(Modifier.width(if (wide) 16.dp else 8.dp))
}

@Composable
fun LargeVerticalSpacer() {
    Spacer(Modifier.height(24.dp))
}

/** A slider over the screen brightness levels, 0 to 255. */
@Composable
fun BrightnessSlider(value: Float, onValueChange: (Float) -> Unit) {
    androidx.compose.material.Slider(value = value, onValueChange = onValueChange, valueRange = 0f..255f)
}
