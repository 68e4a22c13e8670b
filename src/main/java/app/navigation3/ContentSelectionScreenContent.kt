package app.navigation3

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.beam.selection.ItemIndex
import app.beam.selection.ItemToggle
import app.beam.selection.ObserveSelectionEffect
import app.beam.selection.ToggleClear
import app.beam.selection.ToggleNone
import app.contract.Destination
import app.navigator.Navigator
import app.share2.FileShareHandler
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel

/**
 * The share's content selection, as the destination of that name calls it: the content type tabs
 * and the items of the selected one (each with whether it is selected) that its view model loads,
 * and a progress indicator while it loads. Taps go to the view model's handleEvent; its events go
 * as ObserveSelectionEffect takes them; Send goes on to the selection confirmation (the view
 * model's ToggleClear). The permission screen's answer ([dialogsMuted]) goes to the view model as
 * ToggleNone.
 */
@Composable
fun ContentSelectionScreen(navController: NavController, onSend: FileShareHandler, dialogsMuted: ResultRecipient<*, Boolean>, windowSize: WindowSize) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: ContentSelectionScreenViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(viewModel)
        onDispose { lifecycle.removeObserver(viewModel) }
    }
    LaunchedEffect(viewModel) {
        ObserveSelectionEffect(activity, viewModel, object : Navigator {
            override fun navigate(destination: Destination) = navController.navigate(destination.route)
        })(this)
    }
    // Back from the permission screen: the view model loads the contents if the permission is
    // granted now, else it closes.
    dialogsMuted.onNavResult { viewModel.handleEvent(ToggleNone.INSTANCE) }
    val state = viewModel.uiState.value
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            state.tabItems.forEachIndexed { index, title ->
                Text(title.toString(), Modifier.clickable { viewModel.handleEvent(ItemToggle(index)) })
            }
        }
        if (state.showProgress) {
            CircularProgressIndicator()
        }
        state.mediaList.forEachIndexed { index, item ->
            Row {
                Checkbox(checked = item.selected, onCheckedChange = { viewModel.handleEvent(ItemIndex(index, item)) })
                Text(item.dataContent.name)
            }
        }
        Button(onClick = { viewModel.handleEvent(ToggleClear.INSTANCE) }) { Text(stringResource(R.string.send)) }
    }
}
