package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

/**
 * The storage cleaner's media group screen, as MediaGroupDestination calls it: the media type that
 * its route carries (its view model, JalneRoVM, is not in the build yet).
 */
@Composable
fun ScreenComposables.JalneRoScreen(
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<*, Boolean>,
    windowSize: WindowSize,
    mediaType: MediaType,
) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(mediaType.toString())
    }
}
