package com.zalrozo.common.ui.dialog.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** The surface that a dialog destination's content sits on: rounded, in the theme's surface colour. */
@Composable
fun ComposeDialogContainer(content: @Composable () -> Unit) {
    Surface(shape = RoundedCornerShape(16.dp), content = content)
}
