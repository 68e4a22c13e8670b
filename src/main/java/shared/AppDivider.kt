package shared

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The line between the battery screens' sections. */
@Composable
fun AppDivider(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)) {
    Divider(modifier = modifier, color = color)
}
