/*
 * Carries out one action marker against the network information view model. Speed test needs a
 * live connection and data usage needs usage-access permission. Back press may show an
 * interstitial ad before its pending action runs. Each branch either launches an action directly
 * or prepares a lambda or dialog for the view model to run.
 */
package app.navigation8

import ad.AdModule
import ad.AdType
import belnoza.FeatureModule
import adstate.LoadState
import analytics.EventTracking
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import com.zalrozo.permission.api.model.PermissionType
import experiments.ExperimentChecks
import kotlinx.coroutines.CoroutineScope
import locale.AppLocale
import permission.PermissionGate
import permissionflow.PermissionRequestAction

class NetworkInfoEventHandler(
    private val action: ActionMarker,
    private val viewModel: NetworkInformationVM
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (action) {
            SpeedTestEvent.INSTANCE -> {
                // Without a connection, a not-connected error dialog is launched and no analytics
                // event is sent.
                if (viewModel.networkStatusHelper.isConnected()) {
                    EventTracking.trackEvent(viewModel.eventLogger, "networkanalyzer_speedtest")
                    viewModel.launchAction(AppLocale.SPEED_TEST)
                } else {
                    viewModel.launchAction(NotConnectedDialogFactory(viewModel))
                }
            }

            DataUsageEvent.INSTANCE -> {
                val type = PermissionType.ACTION_USAGE_ACCESS_SETTINGS
                val grantedAction = NetworkInfoActionLambda(viewModel, 6)
                // With usage access already granted, the kind-6 action runs right away. Otherwise
                // a permission request tagged 7 is launched.
                if ((viewModel.permissionChecker as PermissionGate).hasPermission(type)) {
                    grantedAction.invoke()
                } else {
                    viewModel.launchAction(PermissionRequestAction(type, 7))
                }
            }

            BackPressEvent.INSTANCE -> {
                val afterAdAction = NetworkInfoActionLambda(viewModel, 7)
                // The pending action is stored before the ad check, so it is set whichever branch
                // is taken.
                viewModel.pendingAction = afterAdAction
                // Show an interstitial first when allowed, otherwise run the pending action right away
                if (viewModel.adManager.isAdAvailable(AdModule.NETWORK, AdType.INTERSTITIAL) &&
                    !NetworkInformationVM.adFrequencyCap.isActionPerformed(viewModel.interstitialTracker) &&
                    ExperimentChecks.isInterstitialEnabled(viewModel.experiments, FeatureModule.NETWORK)
                ) {
                    // All three conditions must hold. Setting DISPLAY and rebuilding the state
                    // through result handler kind 1 recomputes the loading flag from the
                    // forced-interstitial experiment. The list and the dialog are left as they
                    // were.
                    viewModel.setAdState(LoadState.DISPLAY)
                    viewModel.updateUiState(NetworkInfoResultHandler(viewModel, 1))
                } else {
                    viewModel.runPendingAction()
                }
            }
        }
    }
}
