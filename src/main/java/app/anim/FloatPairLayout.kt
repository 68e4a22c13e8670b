package app.anim

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Empty space [startX] dp wide and [endY] dp high. */
@Composable
fun floatPairLayout(startX: Float, endY: Float) {
    Spacer(Modifier.size(startX.dp, endY.dp))
}
