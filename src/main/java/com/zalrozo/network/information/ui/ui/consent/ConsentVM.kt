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
import permission.PermissionGate
import permissions.PermissionManager
import screens.ScreenComposables
import app.navigation.UiEvent
import welvevan.adConfig

internal class ConsentVM(
    permissionManager: PermissionGate,
    private val experiments: ExperimentStore,
    adRepository: AdRepository,
    eventLogger: EventLogger
) : BaseAdViewModel<ConsentState, UiEvent>(0, (adRepository as AdManager).adConfig(), null, 11), DefaultLifecycleObserver {

    /**
     * PermissionGate must be a subtype of PermissionManager for this assignment to compile.
     */
    private val permissionManager: PermissionGate = permissionManager
    private val adManager: AdManager = adRepository as AdManager
    /**
     * createInitialState returns this same instance, which starts with the flag false.
     */
    private val initialState = ConsentState(false)

    init {
        // Logged once per view model instance, at construction.
        ScreenComposables.trackEvent(eventLogger, openEventName)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun createInitialState(): ConsentState = initialState

    override fun onAdFailed() {
        // Clear loading before resetting the ad state, so the screen does not stay loading after a
        // failed ad.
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
        val locationPermissions = arrayOf(
            PermissionType.LOCATION_SETTINGS,
            PermissionType.LOCATION,
            PermissionType.READ_PHONE_STATE
        )

        val usagePermissions = arrayOf(PermissionType.ACTION_USAGE_ACCESS_SETTINGS)

        val openEventName = "networkanalyzer_open "
    }
}
