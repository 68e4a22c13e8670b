/*
 * Backs the network-choice screen on top of NetworkViewModel. On construction it logs a screen
 * view and starts collecting a state flow in this view model's scope. Later, handleEvent maps each
 * of three event types to one action: CheckNetworkEvent and RetryEvent each launch a coroutine,
 * and DismissEvent clears the replay cache of eventChannel. Observers read events through
 * eventFlow, a read-only wrapper over eventChannel, so only this class can send on it.
 */
package com.zalrozo.beam.clone.presentation.choose_network

import ads.AdRepository
import app.analytics.FirebaseEventLogger
import com.zalrozo.beam.clone.presentation.common.network_type.NetworkViewModel
import app.core2.ConnectivityMonitor
import eventbus.ReadOnlyEventFlow
import app.experiments.ExperimentStore
import app.ui.shared.ScreenComposables
import flowutils.FlowUtils
import launcher.CoroutineLauncher
import logging.EventLogger
import networkchoice.ActionMarker
import networkchoice.CheckNetworkEvent
import networkchoice.DismissEvent
import app.theme.styles.EmitNetworkStateLambda
import app.theme.styles.EmptySuspendLambda
import app.theme.styles.NetworkClickLambda
import app.theme.styles.ObserveEventsLambda
import networkchoice.RetryEvent
import permission.PermissionGate
import app.threading.ColorResources
import app.json.SupportHolder
import support.ViewModelScopes

class GalriVexViewModel(
    eventLogger: EventLogger,
    stringResource: SupportHolder,
    permissionManager: PermissionGate,
    experiments: ExperimentStore,
    networkStatusHelper: ConnectivityMonitor,
    adRepository: AdRepository,
) : NetworkViewModel(
    stringResource,
    permissionManager,
    networkStatusHelper,
    experiments,
    adRepository
) {
    /**
     * DismissEvent clears this channel's replay cache, so an event that was already delivered is
     * not replayed to a collector that subscribes after dismissal.
     */
    val eventChannel = ScreenComposables.createEventChannel<app.navigation.UiEvent>(1)
    override val eventFlow = ReadOnlyEventFlow(eventChannel)

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * The logger is cast to FirebaseEventLogger before logging, so construction requires that
     * runtime type; the screen view is logged before state collection starts.
     */
    init {
        (eventLogger as FirebaseEventLogger).logScreenView("GalriVex")

        // Observe the screen state and handle each emission in the view model scope
        with(ColorResources.observeState { NetworkClickLambda(this, 2)() as state.NetworkState }) {
            // launchIn with onEach runs ObserveEventsLambda for every emitted state, inside the
            // scope ViewModelScopes returns for this view model.
            FlowUtils.launchIn(
                FlowUtils.onEach(ObserveEventsLambda(this@GalriVexViewModel), this),
                ViewModelScopes.scopeOf(this@GalriVexViewModel)
            )
        }
    }

    /**
     * The when has no else branch, so an ActionMarker of any other type has no effect.
     */
    fun handleEvent(galriVexEvents: ActionMarker) {
        when (galriVexEvents) {
            is CheckNetworkEvent -> {
                // Launching means handleEvent returns without waiting for EmitNetworkStateLambda,
                // which is given this view model.
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(this@GalriVexViewModel),
                    block = EmitNetworkStateLambda(this)
                )
            }

            is RetryEvent -> {
                // Unlike the check branch, the retry lambda is built without a reference to this
                // view model.
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(this@GalriVexViewModel),
                    block = EmptySuspendLambda()
                )
            }

            is DismissEvent -> {
                // Nothing is launched here; the only effect is dropping the buffered event.
                eventChannel.resetReplayCache()
            }
        }
    }


}
