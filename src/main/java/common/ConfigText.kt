package common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import typography.TextConfig

/** Draws [config]'s text in its type-scale step, weight and colour. */
@Composable
fun ConfigText(config: TextConfig) {
    Text(
        text = config.text,
        style = config.type.style(MaterialTheme.typography),
        fontWeight = config.weight?.fontWeight,
        color = config.colorRes?.let { colorResource(it) } ?: Color.Unspecified,
    )
}

@Composable
fun ExtraSmallSpacer() {
    Spacer(Modifier.height(4.dp))
}
