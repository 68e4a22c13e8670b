package app.transfer2

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import network.PermissionScreen
import permissionapi.PermissionRequestApi
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import app.ads2.NavigationEventCollector
import app.animation2.TypeSelectionItemContent
import app.ui3.WindowSize
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import ads.AdEventListener
import app.consent5.ScanIdleState
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clone.presentation.consent.ConsentViewModel
import app.animation2.Interpolator2
import app.navigation.LaunchIntent

/**
 * Shared helpers that several parts of the app call statically.
 */
object DialogComponents {
    /**
     * The clone's permission request for the capabilities chosen on the sender dashboard
     * (PermissionsCapabilitySelectionDestination): the app's permission screen, which goes back
     * with whether every required permission is granted.
     */
    @Composable
    fun capabilitySelection(
        requiredPermissions: Array<PermissionType>,
        otherPermissions: Array<PermissionType>?,
        appType: AppType,
        resultNavigator: ResultBackNavigator<Boolean>,
        permissionRequestApi: PermissionRequestApi,
    ) = PermissionScreen(requiredPermissions, otherPermissions, appType, resultNavigator, permissionRequestApi)

    /**
     * The clone's permission request before it starts (PermissionsDestination): the app's
     * permission screen, which goes back with whether every required permission is granted.
     */
    @Composable
    fun permissionsScreen(
        requiredPermissions: Array<PermissionType>,
        otherPermissions: Array<PermissionType>?,
        appType: AppType,
        resultNavigator: ResultBackNavigator<Boolean>,
        permissionRequestApi: PermissionRequestApi,
    ) = PermissionScreen(requiredPermissions, otherPermissions, appType, resultNavigator, permissionRequestApi)

    /**
     * The clone transfer's permission request (PermissionsScreenDestination): the app's permission
     * screen, which goes back with whether every required permission is granted.
     */
    @Composable
    fun showPermissionsScreen(
        requiredPermissions: Array<PermissionType>,
        otherPermissions: Array<PermissionType>?,
        appType: AppType,
        resultNavigator: ResultBackNavigator<Boolean>,
        permissionRequestApi: PermissionRequestApi,
    ) = PermissionScreen(requiredPermissions, otherPermissions, appType, resultNavigator, permissionRequestApi)

    /** A Json instance with the default settings, changed by [builderAction]. */
    @JvmStatic
    fun createJson(builderAction: (JsonBuilder) -> Unit): Json = Json(builderAction = builderAction)

    /**
     * The clone module's consent screen: what the module does and Continue, which hands the click
     * to its view model ([view], else the one of its back stack entry); the events the view model
     * sends are followed on [showCustomDialog] (ConsentStateCollector).
     */
    @Composable
    fun consentDialog(showCustomDialog: NavController, adEventListener: AdEventListener, view: ConsentViewModel?) {
        val viewModel = view ?: viewModel<ConsentViewModel>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
        val activity = LocalContext.current as Activity
        LaunchedEffect(viewModel) {
            app.consent5.ConsentStateCollector(viewModel, showCustomDialog, activity).collect()
        }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.clone_module))
            Text(stringResource(R.string.clone_module_description))
            Button(onClick = { viewModel.onConsentEvent(ScanIdleState.INSTANCE) }) {
                Text(stringResource(R.string.lb_continue))
            }
        }
    }

    /**
     * The clone module's type selection screen: send or receive (TypeSelectionItemContent), each
     * handed to its view model as the screen's event; the events the view model sends are followed
     * on [navHostController] (NavigationEventCollector).
     */
    @Composable
    fun TypeSelectionScreen(
        navHostController: NavController,
        eventsListener: AdEventListener,
        resultRecipient: ResultRecipient<*, Boolean>,
        windowSize: WindowSize,
    ) {
        val viewModel = viewModel<TypeSelectionViewModel>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
        val context = LocalContext.current
        LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect {
                // A LaunchIntent (the send, and the receive with the hotspot UI) starts the clone
                // transfer's activity; the replayed event is cleared once acted on.
                if (it is LaunchIntent) context.startActivity(it.intent) else NavigationEventCollector(navHostController).invoke(it)
                viewModel.clearEvents()
            }
        }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.feature_phone_clone_title))
            // The dialog its view model's state holds (the pending actions left by a transfer).
            viewModel.state.collectAsState().value.dialogConfiguration?.let { ConfigurationDialog(it) }
            LazyVerticalGrid(GridCells.Fixed(1)) {
                item { TypeSelectionItemContent(0, windowSize.width, { viewModel.onScreenEvent(it as Interpolator2) }, context).renderItem(this) }
            }
        }
    }
}
