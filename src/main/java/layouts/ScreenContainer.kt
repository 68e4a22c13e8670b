package layouts

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import shared.LoadingDialog

/** A screen's [content]; while [isLoading], a loading dialog over it, which back ([onBack]) dismisses when [isEnabled]. */
@Composable
fun ScreenContainer(isLoading: Boolean, onBack: () -> Unit, isEnabled: Boolean, content: @Composable () -> Unit) {
    BackHandler(enabled = isLoading && isEnabled, onBack = onBack)
    Box(Modifier.fillMaxSize()) {
        content()
        if (isLoading) LoadingDialog()
    }
}
