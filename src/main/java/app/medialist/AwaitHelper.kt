package app.medialist

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.media.ui.ActionEvents
import app.media.ui.OnItemSelected
import app.media.ui.activityResultHandler
import app.media.ui.dialogResultHandler
import app.navigation.LaunchIntentSender
import app.navigation.Navigate
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.spec.Direction
import navresult.ValueWrapper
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
     * which the DI builds with the route's arguments) loaded for the type; a tap on one selects it
     * (OnItemSelected), Select all selects them all or clears them (ActionEvents.openAction), the
     * selection's count and size show, and while selecting, Delete asks for the delete dialog
     * (ActionEvents.dismissAction), whose navigation the screen follows; a medium's Details open the
     * media details dialog (ShowImageDetails), and CloseEvent leaves the screen. The dialog's answer
     * (dialogResultHandler) and the system's answer to the delete request that the view model then
     * emits (activityResultHandler) go to the view model.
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
        removeDialogOnWeb.onNavResult { if (it is NavResult.Value) dialogResultHandler(vm)(ValueWrapper(it.value)) }
        LaunchedEffect(vm) {
            vm.eventFlow.collect { event ->
                if (event is Navigate) navController.navigate((event.destination as Direction).route)
                if (event is LaunchIntentSender) deleteRequest.launch(event.intentSenderRequest)
                if (event is app.navigation.CloseEvent) navController.navigateUp()
            }
        }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(mediaType.toString())
            vm.items.forEachIndexed { index, item ->
                if (item is MediaEntity) androidx.compose.foundation.layout.Row {
                    Text(item.name.orEmpty(), Modifier.clickable { vm.onEvent(OnItemSelected(index, item.isSelected)) })
                    Text(stringResource(R.string.media_details), Modifier.padding(start = 16.dp).clickable { vm.onEvent(app.media.ui.ShowImageDetails(item)) })
                }
            }
            val state = vm.state.collectAsState().value
            Text(stringResource(R.string.media_select_all), Modifier.clickable { vm.onEvent(ActionEvents.openAction) })
            if (state.selectionCount > 0) Text("${state.selectionCount} · ${state.selectedSize}")
            if (state.isSelectionModeEnabled) {
                Text(stringResource(R.string.btn_delete), Modifier.clickable { vm.onEvent(ActionEvents.dismissAction) })
            }
        }
    }
}
