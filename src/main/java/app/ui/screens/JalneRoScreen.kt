package app.ui.screens

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import app.navigation.LaunchIntentSender
import app.navigation.Navigate
import app.media.ui.ActionEvents
import app.media.ui.OnDialogResult
import com.ramcosta.composedestinations.result.NavResult
import navresult.ValueWrapper
import com.ramcosta.composedestinations.spec.Direction
import jalnero.DialogType
import kotlinx.coroutines.launch

/**
 * The storage cleaner's media group screen, as MediaGroupDestination calls it: the media type that
 * its route carries, then the name of each medium that its view model (JalneRoVM, which the DI
 * builds with the route's arguments) holds for the group; a tap on one toggles its selection
 * (updateSelection), and while selecting, the size of the selected media shows; a tap on it asks
 * the view model for the delete dialog (onCommand), whose navigation the screen follows. The dialog's
 * answer goes to the view model (onEvent), and so does the system's answer to the delete request
 * that the view model then emits (accepted: ActionEvents.cancelAction, as the media list's
 * activityResultHandler sends it).
 */
@Composable
fun ScreenComposables.JalneRoScreen(
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<*, Boolean>,
    windowSize: WindowSize,
    mediaType: MediaType,
) {
    val activity = LocalContext.current as ComponentActivity
    val vm: JalneRoVM = viewModel(factory = activity.defaultViewModelProviderFactory)
    val deleteRequest = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        if (it.resultCode == Activity.RESULT_OK) vm.onEvent(ActionEvents.cancelAction)
    }
    resultRecipient.onNavResult { if (it is NavResult.Value) vm.onEvent(OnDialogResult(ValueWrapper(it.value), false)) }
    LaunchedEffect(vm) {
        vm.eventFlow.collect { event ->
            if (event is Navigate) navigator.navigate(event.destination as Direction)
            if (event is LaunchIntentSender) deleteRequest.launch(event.intentSenderRequest)
        }
    }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(mediaType.toString())
        val scope = rememberCoroutineScope()
        vm.selectedMedias.forEachIndexed { index, media ->
            Text(media.name.orEmpty(), Modifier.clickable { scope.launch { vm.updateSelection(index, media.isSelected) } })
        }
        if (vm.uiState2.isSelectionModeEnabled) {
            Text(vm.uiState2.selectedSize.orEmpty(), Modifier.clickable { vm.onCommand(DialogType.DELETE_DIALOG) })
        }
    }
}
