package app.navigation3

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.clickable
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.contract.Destination
import app.handler.HistoryRefreshAction
import app.navigator.Navigator
import app.share2.FileShareHandler
import app.transfer.entity.TransferredFileInfo
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.share.presentation.history.HistoryViewModel

/**
 * The share history, as the destination of that name calls it: the transferred files that its view
 * model's history state holds, under their category (a tap opens one); the view model's events go as
 * HistoryRefreshAction takes them.
 */
@Composable
fun HistoryScreen(navController: NavController, result: FileShareHandler, windowSize: WindowSize) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: HistoryViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    LaunchedEffect(viewModel) {
        HistoryRefreshAction(viewModel, object : Navigator {
            override fun navigate(destination: Destination) = navController.navigate(destination.route)
        }).loadState()
    }
    val history by viewModel.historyStateHolder.collectAsState()
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.lb_history))
        history.forEach { (category, files) ->
            Text(stringResource(app.common.ViewModelScopes.mapCapabilityToResId(category as app.format.units.Capability)))
            // A received file is opened with the app that takes its type (FileShareHandler).
            (files as List<*>).forEach { val file = it as TransferredFileInfo
                Text(file.fileName, Modifier.clickable { scope.launch { result.shareFile(java.io.File(file.filePath)) } })
            }
        }
    }
}
