package app.ui.helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A screen with its [title] on top (a tap on it goes back, [backAction]) over its [content]. */
@Composable
fun UiHelpers.ScreenScaffold(title: String, backAction: () -> Unit, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Text(title, Modifier.padding(16.dp).clickable(onClick = backAction))
        content()
    }
}
