package com.zalrozo.beam.dashboard.ui.quickaction

import androidx.compose.runtime.Composable
import app.theme4.AppTheme

/** The dashboard screens' theme: the app's theme around the content. */
@Composable
fun BeamDashboardPreviewTheme(content: @Composable () -> Unit) {
    AppTheme.ThemedContent(content)
}
