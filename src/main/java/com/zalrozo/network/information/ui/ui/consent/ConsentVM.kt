/*
 * Drives the network analyzer's consent screen. State starts with loading off, and each resume of
 * the observed lifecycle sends a Check event. Every event is handled in a viewModelScope coroutine
 * by a lazily built handler, which wraps the event and this view model in a new
 * ConsentEventDispatcher. The base class's ad callbacks switch the loading flag and reset the ad
 * state. Construction logs the open event once per view model instance.
 */
package com.zalrozo.network.information.ui.ui.consent

import welvevan.AdManager
import adrepository.AdRepository
import analytics.EventLogger
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import consentui.ConsentState
import app.experiments.ExperimentStore
import app.consent3.ConsentAction
import app.consent3.ConsentEvent
import app.consent3.ConsentEventDispatcher
import app.consent3.PopupScreenProvider
import kotlinx.coroutines.launch
import permission.PermissionGate
import permissions.PermissionManager
import screens.ScreenComposables
import app.navigation.UiEvent
import welvevan.adConfig

class ConsentVM(
    permissionManager: PermissionGate,
    internal val experiments: ExperimentStore,
    adRepository: AdRepository,
    eventLogger: EventLogger
) : BaseAdViewModel<ConsentState, UiEvent>(0, (adRepository as AdManager).adConfig(), null, 11), DefaultLifecycleObserver {

    internal val permissionManager: PermissionGate = permissionManager
    private val adManager: AdManager = adRepository as AdManager
    internal val adRepository: AdManager get() = adManager
    private val initialState = ConsentState(false)

    /** Whether an interstitial shows on Continue (the experiment ConsentAction kind 2 reads), read once. */
    internal val adExperimentStart = lazy { ConsentAction(this, 2)() as Boolean }

    /**
     * The lambda is built once on first use, but each call creates a fresh dispatcher for that one
     * event.
     */
    private val lazyEventHandler = lazy { { event: ConsentEvent -> ConsentEventDispatcher(event, this).dispatch() } }

    init {
        // Runs once per instance, so a configuration change that keeps this view model does not
        // log the open event again.
        ScreenComposables.trackEvent(eventLogger, openEventName)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        // Fires only if this view model is registered as an observer on a lifecycle; each resume
        // dispatches a new Check.
        onEvent(PopupScreenProvider.Check)
    }

    internal fun onEvent(event: ConsentEvent) {
        // Handling is asynchronous and is cancelled with the scope when the view model is cleared.
        viewModelScope.launch {
            lazyEventHandler.value(event)
        }
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun createInitialState(): ConsentState = initialState

    override fun onAdFailed() {
        // Loading is cleared before the ad state is reset, so a failed load does not leave the
        // screen in its loading state.
        updateState { copy(isLoading = false) }
        resetAdState()
    }

    override fun onAdDisplayed() {
        resetAdState()
    }

    override fun onAdLoading() {
        updateState { copy(isLoading = true) }
    }

    companion object {
        /**
         * Permission groups used by the event handling, grouped as location-related and
         * usage-access.
         */
        val locationPermissions = arrayOf(
            PermissionType.LOCATION_SETTINGS,
            PermissionType.LOCATION,
            PermissionType.READ_PHONE_STATE
        )

        val usagePermissions = arrayOf(PermissionType.ACTION_USAGE_ACCESS_SETTINGS)

        val openEventName = "networkanalyzer_open"
    }
}
