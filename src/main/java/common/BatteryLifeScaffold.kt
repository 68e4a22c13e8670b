package common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The battery life screen's frame: a back button (and the system back) calling [onBackClick], then [content]. */
@Composable
fun BatteryLifeScaffold(onBackClick: () -> Unit, content: @Composable () -> Unit) {
    BackHandler(onBack = onBackClick)
    Column(Modifier.fillMaxSize()) {
        IconButton(onClick = onBackClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        content()
    }
}
