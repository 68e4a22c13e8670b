package app.ui2

import androidx.compose.ui.unit.dp

// Space between a row's content and its leading or trailing content.
val ContentHorizontalPadding = 16.dp
