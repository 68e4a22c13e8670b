/*
 * Turns each ConnectionEvent from a flow into view-model updates. Every event first refreshes the
 * loading flag. Connection requests then record a remote transfer mode and launch a UI event, and
 * two action types route a freshly built dialog. Verification results store the receiver
 * connection on success, or launch a separate navigation effect for each failure outcome.
 * Activation events and TertiaryAction change nothing beyond the loading flag.
 */
package app.galrivex

import app.activation.request.ActivationRequest
import app.activation.request.ActivationVerify
import activation.ConnectionEvent
import app.activation.request.ConnectionRequest
import app.activation.request.ConnectionVerify
import app.activation.request.DefaultAction
import app.activation.request.SecondaryAction
import app.activation.request.TertiaryAction
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.transfer.common.model.TransferMode
import connection.ConnectionCancelled
import connection.ConnectionFailed
import app.connection2.ConnectionSuccess
import connection.ConnectionTimeout
import kotlinx.coroutines.flow.FlowCollector
import app.mainfragment.ActionLambda
import app.screens.NavigationEffectFactory
import app.navigation.UiEvent

/**
 * Collects connection state events and updates UI state accordingly.
 */
internal class ConnectionStateCollector(
    private val viewModel: GalriVexViewModel
) : FlowCollector<ConnectionEvent> {

    override suspend fun emit(
        value: ConnectionEvent
    ) {
        // This runs before the branch for every event, so loading is true only while the latest
        // event is a TertiaryAction, and any other event clears it.
        viewModel.updateState { copy(isLoading = value is TertiaryAction) }

        when (value) {
            is ConnectionRequest -> {
                val data = value.data
                // The transfer mode is assigned before the action launches, so the launched event
                // can read the channel id, activation code and connection id from the view model.
                viewModel.transferMode = TransferMode.Remote(
                    data.channelId,
                    data.activationCode,
                    data.connectionId
                )
                viewModel.launchAction { ActionLambda(value, 18)() as UiEvent }
            }

            is SecondaryAction -> {
                // SecondaryAction and DefaultAction take the same path: each asks the provider for
                // a new dialog and routes it.
                viewModel.handleRoute(viewModel.dialogDataProvider.buildDialog())
            }

            is DefaultAction -> {
                viewModel.handleRoute(viewModel.dialogDataProvider.buildDialog())
            }

            is ConnectionVerify -> {
                when (val result = value.data) {
                    is ConnectionSuccess -> {

                        // Only success stores the receiver connection. It is assigned before the
                        // navigation launches, so the next screen can read it.
                        viewModel.receiverConnection =
                            result.data

                        viewModel.launchAction { NavigationEffectFactory.VARIANT_16() as UiEvent }
                    }

                    is ConnectionTimeout -> {
                        // Each non-success outcome launches its own navigation effect and leaves
                        // receiverConnection unchanged.
                        viewModel.launchAction { NavigationEffectFactory.VARIANT_17() as UiEvent }
                    }

                    is ConnectionCancelled -> {
                        viewModel.launchAction { NavigationEffectFactory.VARIANT_18() as UiEvent }
                    }

                    is ConnectionFailed -> {
                        viewModel.launchAction { NavigationEffectFactory.VARIANT_19() as UiEvent }
                    }
                }
            }

            is TertiaryAction -> Unit
            is ActivationRequest -> Unit
            is ActivationVerify -> Unit
        }
    }
}
