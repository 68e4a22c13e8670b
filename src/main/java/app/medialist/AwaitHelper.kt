package app.medialist

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui3.WindowSize
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.storage.engine.api.old.model.MediaEntity

object AwaitHelper {

    /**
     * The storage cleaner's media list screen, as MediaListScreenDestination calls it: the media
     * type that its route carries, then the name of each medium that its view model (MediaListVM,
     * which the DI builds with the route's arguments) loaded for the type.
     */
    @Composable
    fun MediaListScreen(
        navController: NavController,
        removeDialogOnWeb: ResultRecipient<*, Boolean>,
        viewModel: ads.AdEventListener,
        windowSize: WindowSize,
        mediaType: MediaType,
    ) {
        val activity = LocalContext.current as ComponentActivity
        val vm: MediaListVM = viewModel(factory = activity.defaultViewModelProviderFactory)
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(mediaType.toString())
            vm.items.filterIsInstance<MediaEntity>().forEach { Text(it.name.orEmpty()) }
        }
    }
}
