package app.medialist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui3.WindowSize
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

object AwaitHelper {

    /**
     * The storage cleaner's media list screen, as MediaListScreenDestination calls it: the media
     * type that its route carries (its view model, MediaListVM, is not in the build yet).
     */
    @Composable
    fun MediaListScreen(
        navController: NavController,
        removeDialogOnWeb: ResultRecipient<*, Boolean>,
        viewModel: ads.AdEventListener,
        windowSize: WindowSize,
        mediaType: MediaType,
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(mediaType.toString())
        }
    }
}
