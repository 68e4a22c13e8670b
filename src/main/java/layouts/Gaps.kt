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
