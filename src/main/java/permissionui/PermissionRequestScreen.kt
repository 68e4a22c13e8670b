package permissionui

import android.content.ActivityNotFoundException
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.apptype.AskPermission
import app.apptype.HeaderType
import app.apptype.IntentRequest
import app.apptype.PermissionHeaderItem
import app.apptype.PermissionItem
import app.apptype.PermissionStatus
import app.feature.PermissionActionRunner
import app.feature.PermissionEvent
import app.feature.PermissionEventCollector
import app.feature.PermissionListUpdater
import app.feature.PermissionResultHandler
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import com.zalrozo.permission.screen.PermissionsViewModel
import kotlinx.coroutines.launch
import permission.PermissionUi

/**
 * The permission request screen over [PermissionsViewModel]: the permissions that [appType]'s
 * module still needs, each with its state (granted, to allow, or only from the settings). A tap on
 * a permission asks for it: a runtime permission through the system's dialog, the others through
 * their settings page. Once every required permission is granted, [onDone] receives every
 * permission with whether it is granted now.
 */
@Composable
fun PermissionRequestScreen(
    requiredPermissions: List<PermissionType>,
    optionalPermissions: List<PermissionType>,
    appType: AppType,
    onDone: (List<PermissionUi>) -> Unit,
) {
    val context = LocalContext.current
    // In a nav host the back stack entry's factory knows no Hilt view model: the activity's creates it (as hiltViewModel does).
    val viewModel = viewModel<PermissionsViewModel>(factory = if (LocalViewModelStoreOwner.current is NavBackStackEntry) (context as ComponentActivity).defaultViewModelProviderFactory else null)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, viewModel) {
        lifecycle.addObserver(viewModel)
        onDispose { lifecycle.removeObserver(viewModel) }
    }
    val askOne = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        PermissionResultHandler(viewModel, 0)(it)
    }
    val askSeveral = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        PermissionResultHandler(viewModel, 1)(it)
    }
    LaunchedEffect(viewModel) {
        PermissionListUpdater(viewModel, requiredPermissions, optionalPermissions, appType).update()
        launch {
            viewModel.results.collect { request ->
                when (request) {
                    is AskPermission -> if (request.permissions.size == 1) {
                        askOne.launch(request.permissions.single())
                    } else {
                        askSeveral.launch(request.permissions.toTypedArray())
                    }
                    is IntentRequest -> try {
                        context.startActivity(request.intent)
                    } catch (e: ActivityNotFoundException) {
                        request.fallback?.let { context.startActivity(it) }
                    }
                }
            }
        }
        PermissionEventCollector(viewModel) { allRequiredGranted ->
            if (allRequiredGranted) {
                onDone((requiredPermissions + optionalPermissions).map {
                    PermissionUi(it, viewModel.permissionInteractor.isPermissionGranted(it))
                })
            }
        }.collect()
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        viewModel.permissionItems.forEach { item ->
            when (item) {
                is PermissionHeaderItem -> {
                    Text(stringResource(item.header))
                    if (item.headerType == HeaderType.REQUIRED) {
                        Button(onClick = PermissionActionRunner(item, viewModel), enabled = item.isGrantAllEnabled) {
                            Text(stringResource(if (item.isGrantAllEnabled) R.string.permission_grant_all else R.string.permission_granted))
                        }
                    }
                }
                is PermissionItem -> Column(Modifier.fillMaxWidth().clickable(onClick = PermissionActionRunner(viewModel, item))) {
                    Text(stringResource(item.title))
                    Text(stringResource(item.description))
                    Text(stringResource(statusLabel(item.status)))
                }
            }
        }
        // A single permission is listed without its header (PermissionListUpdater), so the grant
        // button stands below it.
        if (viewModel.permissionItems.none { it is PermissionHeaderItem } && viewModel.permissionItems.isNotEmpty()) {
            Button(onClick = { viewModel.onEvent(PermissionEvent.DeterminePermission) }) {
                Text(stringResource(R.string.permission_grant_all))
            }
        }
    }
}

/** What a permission's row says of its state. */
private fun statusLabel(status: PermissionStatus): Int = when (status) {
    PermissionStatus.GRANTED -> R.string.permission_granted
    PermissionStatus.GRANT -> R.string.allow
    PermissionStatus.SETTINGS -> R.string.settings
}
