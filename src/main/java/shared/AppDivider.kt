package shared

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The line between the battery screens' sections. */
@Composable
fun AppDivider(modifier: Modifier = Modifier) {
    Divider(modifier = modifier)
}
