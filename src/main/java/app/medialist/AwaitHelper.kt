package app.medialist

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import app.media.ui.activityResultHandler
import app.navigation.LaunchIntentSender
import app.navigation.Navigate
import com.ramcosta.composedestinations.spec.Direction
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import navigation.DestinationsNavigators
import app.ui3.WindowSize
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

object AwaitHelper {

    /**
     * The storage cleaner's media list screen, as MediaListScreenDestination calls it: the first
     * commit's MediaListScreen (ScreenComposables) over the route's view model (MediaListVM, which
     * the DI builds with the route's arguments, its media type among them), on behalf of this back
     * stack entry. What that screen does not do itself is done here: the view model's navigation is
     * followed, its delete request is launched (the system's answer goes to the view model,
     * activityResultHandler), and CloseEvent leaves the screen.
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
        val deleteRequest = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), activityResultHandler(vm))
        LaunchedEffect(vm) {
            vm.eventFlow.collect { event ->
                if (event is Navigate) navController.navigate((event.destination as Direction).route)
                if (event is LaunchIntentSender) deleteRequest.launch(event.intentSenderRequest)
                if (event is app.navigation.CloseEvent) navController.navigateUp()
            }
        }
        val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
        app.ui.shared.MediaListScreen(DestinationsNavigators.of(navController, entry), removeDialogOnWeb, windowSize, vm)
    }
}
