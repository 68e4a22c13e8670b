/*
 * Single callable that picks one receiver-screen action from an integer kind. Kinds 1 and 4 return
 * a Navigate to the permissions screen, built from the discovered devices, and every other kind
 * runs performAction and returns Unit. Kinds 2 and 5 chain by passing new instances of kind 1 or 4
 * to launchAction. Kinds 3, 6, 7 and the default branch start coroutines in viewModelScope and
 * return before those coroutines finish.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.core.contract.NavTarget
import app.core.contract.PermissionsScreenDestination
import app.navigation.Navigate
import app.sender.actions.SenderActionFactory
import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.launch

/**
 * kind selects the action: values 0 to 8 each have their own branch across invoke and
 * performAction, and any other value takes the default branch in performAction.
 */
internal class WaitingForSenderActionLambda(
    private val viewModel: WaitingForSenderScreenViewModel,
    private val kind: Int
) : () -> Any {
    /**
     * The return type is Any so that the navigation branches can return a Navigate while all other
     * kinds return Unit.
     */
    override fun invoke(): Any {
        return when (kind) {
            4 -> {
                // Each discovered device is mapped with the flag false, and toSet drops equal
                // entries, so the types [A, A, B] give a route for {A, B}.
                val permissions = ArrayList<PermissionType>()
                for (device in viewModel.discoveredDevices) {
                    permissions.add(
                        viewModel.capabilityPermissionProvider.toPermissionType(
                            device,
                            false
                        )
                    )
                }
                val route = PermissionsScreenDestination.buildRoute(
                    permissions.toSet().toTypedArray()
                )
                Navigate(route)
            }

            // Kind 1 builds the same route as kind 4; it is the follow-up that kind 2 passes to
            // launchAction.
            1 -> {
                val permissions = ArrayList<PermissionType>()
                for (device in viewModel.discoveredDevices) {
                    permissions.add(
                        viewModel.capabilityPermissionProvider.toPermissionType(
                            device,
                            false
                        )
                    )
                }
                val route = PermissionsScreenDestination.buildRoute(
                    permissions.toSet().toTypedArray()
                )
                Navigate(route)
            }

            else -> {
                // The explicit return keeps invoke's result as Unit for every kind handled by
                // performAction.
                performAction()
                return Unit
            }
        }
    }

    /**
     * Runs side effects only; because just invoke handles kinds 1 and 4, a direct call with either
     * of them reaches the default branch.
     */
    fun performAction() {
        when (kind) {
            3 -> {
                // Reports SmsPermissionResult(false) through a coroutine, then returns navigation
                // to NavTarget.DEFAULT.
                viewModel.viewModelScope.launch(block = SendHideEventSuspend(viewModel))
                viewModel.resetNavState(NavTarget.DEFAULT)
            }
            0 -> {
                // Kind 0 is the pending action stored by LoadInterstitialSuspend.
                viewModel.sendEvent(SenderActionFactory.ACTION_13)
            }
            2 -> {
                // After recording the continue click, kind 2 queues a kind-1 action, which builds
                // the permissions route when it is invoked.
                viewModel.onContinueClicked()
                viewModel.launchAction(WaitingForSenderActionLambda(viewModel, 1))
            }
            5 -> {
                viewModel.onContinueClicked()
                // When skipping is allowed, the default-SMS-app dialog state is set and the early
                // return skips the kind-4 permissions route.
                if (viewModel.capabilityInteractor.canSkipPermissions(viewModel.discoveredDevices)) {
                    viewModel.setReceiverState(PermissionSettingsEvent.DIALOG_SMS_DEFAULT_APP)
                    return
                }
                viewModel.launchAction(WaitingForSenderActionLambda(viewModel, 4))
            }
            6 -> {
                // Sends the discovered devices as SendPermissionInfo through a coroutine, then
                // resets navigation state.
                viewModel.viewModelScope.launch(block = SendListEventSuspend(viewModel))
                viewModel.resetNavState(NavTarget.DEFAULT)
            }
            7 -> {
                viewModel.onContinueClicked()
                // hasStarted is set before the interstitial coroutine is launched, so it is
                // already true while that coroutine runs.
                viewModel.hasStarted = true
                viewModel.viewModelScope.launch(block = LoadInterstitialSuspend(viewModel))
            }
            8 -> {
                // Kind 8 only records the continue click.
                viewModel.onContinueClicked()
            }
            else -> {
                // The default branch loads the interstitial without calling onContinueClicked or
                // setting hasStarted, then resets navigation state.
                viewModel.viewModelScope.launch(block = LoadInterstitialSuspend(viewModel))
                viewModel.resetNavState(NavTarget.DEFAULT)
            }
        }
    }
}
