package app.transfer2

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.CloseEvent
import app.navigation.LaunchIntentSender
import app.navigation.Navigate
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.Direction
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import model.DialogResult
import model.ItemToggled
import model.SimpleEvent
import navresult.ValueWrapper

/**
 * The storage cleaner's screen of one media group, as SpecificMediaGroupDestination calls it, over
 * the media group screen's view model ([viewModel]): the name of each medium of the group, a tap
 * toggling its selection (ItemToggled); while selecting, the selected media's size, whose tap asks
 * for the delete dialog (DeleteClicked). The dialog's answer goes to the view model (DialogResult),
 * so does the system's answer to the delete request (accepted: ConfirmDelete); the view model's
 * navigation events are followed, CloseEvent leaves the screen.
 */
@Composable
fun DialogComponents.SpecificMediaGroupScreen(
    navController: DestinationsNavigator,
    removeDialogOnWeb: ResultRecipient<*, Boolean>,
    viewModel: JalneRoVM,
    windowSize: WindowSize,
    viewModel2: ads.AdEventListener,
    permissionResultRecipient: ResultRecipient<*, Boolean>,
) {
    val deleteRequest = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        if (it.resultCode == Activity.RESULT_OK) viewModel.onEvent(SimpleEvent.ConfirmDelete)
    }
    removeDialogOnWeb.onNavResult { if (it is NavResult.Value) viewModel.onEvent(DialogResult(ValueWrapper(it.value), false)) }
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            if (event is Navigate) navController.navigate(event.destination as Direction)
            if (event is LaunchIntentSender) deleteRequest.launch(event.intentSenderRequest)
            if (event is CloseEvent) navController.navigateUp()
        }
    }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        viewModel.selectedMedias.forEachIndexed { index, media ->
            Text(media.name.orEmpty(), Modifier.clickable { viewModel.onEvent(ItemToggled(index, media.isSelected)) })
        }
        if (viewModel.uiState2.selectionCount > 0) {
            Text(viewModel.uiState2.selectedSize.orEmpty(), Modifier.clickable { viewModel.onEvent(SimpleEvent.DeleteClicked) })
        }
    }
}
