package dialogs

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A spinning loader of the given size. */
@Composable
fun CircularLoader(size: Dp) {
    CircularProgressIndicator(modifier = Modifier.size(size))
}
