package app.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.AdEventListener
import app.beam.selection.Content
import app.contract.Destination
import app.navigator.Navigator
import app.selection.confirm.ConfirmationLoadLambda
import app.selection.confirm.ContentEvent
import app.selection.confirm.ViewModelAction
import app.share2.FileShareHandler
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM
import grid.GridWithHeader

/**
 * The share's selection confirmation, as its destination calls it: the selected items that its
 * view model lists under their content type's title; a tap on one unselects it (ContentEvent), Send
 * confirms them (ViewModelAction kind 2). The
 * view model's events go as ConfirmationLoadLambda takes them (a close goes back).
 */
@Composable
fun SelectionConfirmationScreen(
    fileShareHandler: FileShareHandler,
    navController: DestinationsNavigator,
    adEventListener: AdEventListener,
    customer: Any?,
    windowSize: WindowSize,
) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: SelectionConfirmationVM = viewModel(factory = activity.defaultViewModelProviderFactory)
    LaunchedEffect(viewModel) {
        val navigator = object : Navigator, navigator.NavigationController {
            override fun navigate(destination: Destination) = navController.navigate(destination.route)
            override fun navigateUp() = navController.navigateUp()
            override fun navigateBack() = navController.popBackStack()
            override fun close() { navController.popBackStack() }
        }
        with(ConfirmationLoadLambda(viewModel, navigator)) { load() }
    }
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.selected_data))
        state.data.forEach { grid ->
            grid as GridWithHeader
            Text(stringResource(grid.header.id))
            grid.data.forEachIndexed { index, item ->
                val content = item as Content
                Text(content.dataContent.name, Modifier.clickable { viewModel.onEvent(ContentEvent(index, content.dataContent)) })
            }
        }
        Button(onClick = ViewModelAction(viewModel, 2)) { Text(stringResource(R.string.send)) }
    }
}
