package app.ui.screens

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import app.media.ui.ShowImageDetails
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.navigation.CloseEvent
import app.navigation.LaunchIntent
import androidx.compose.ui.res.stringResource
import com.brabedor.datatransferapp.filesharing.R
import app.jalnero.NavResultCallback
import model.ItemToggled
import model.SimpleEvent
import com.ramcosta.composedestinations.result.NavResult
import navresult.ValueWrapper
import com.ramcosta.composedestinations.spec.Direction

/**
 * The storage cleaner's media group screen, as MediaGroupDestination calls it: the title of the
 * group that its route carries, then the name of each medium that its view model (JalneRoVM, which the DI
 * builds with the route's arguments) holds for the group, all its events through onEvent; a tap on
 * one toggles its selection (ItemToggled), its Details open the media details dialog
 * (ShowImageDetails), Select all selects the group's media or clears them (ToggleSelectAll), and while
 * selecting, the size of the selected media shows; a tap on it asks for the delete dialog
 * (DeleteClicked), whose navigation the screen follows. The dialog's answer goes to the view model
 * (DialogResult), and so does the system's answer to the delete request that the view model then
 * emits (accepted: ConfirmDelete), as NavResultCallback sends them; CloseEvent leaves the screen.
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
    val deleteRequest = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), NavResultCallback(vm, 3))
    resultRecipient.onNavResult { if (it is NavResult.Value) NavResultCallback(vm, 1)(ValueWrapper(it.value)) }
    LaunchedEffect(vm) {
        vm.eventFlow.collect { event ->
            if (event is Navigate) navigator.navigate(event.destination as Direction)
            if (event is LaunchIntentSender) deleteRequest.launch(event.intentSenderRequest)
            if (event is LaunchIntent) activity.startActivity(event.intent)
            if (event is CloseEvent) navigator.navigateUp()
        }
    }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(vm.uiState2.title)
        Text(stringResource(R.string.media_select_all), Modifier.clickable { vm.onEvent(SimpleEvent.ToggleSelectAll) })
        vm.selectedMedias.forEachIndexed { index, media ->
            Row {
                Text(media.name.orEmpty(), Modifier.clickable { vm.onEvent(ItemToggled(index, media.isSelected)) })
                Text(stringResource(R.string.media_details), Modifier.padding(start = 16.dp).clickable { vm.onEvent(ShowImageDetails(media)) })
            }
        }
        if (vm.uiState2.selectionCount > 0) {
            Text(vm.uiState2.selectedSize.orEmpty(), Modifier.clickable { vm.onEvent(SimpleEvent.DeleteClicked) })
        }
    }
}
