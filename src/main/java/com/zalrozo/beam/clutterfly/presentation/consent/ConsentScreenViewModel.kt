package com.zalrozo.beam.clutterfly.presentation.consent

import welvevan.AdManager
import analytics.ConsentAdEvent
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import app.consent.state.ConsentActionHandler
import app.consent.state.ConsentUiState
import consentstate.PermissionSettingsEvent
import core.AdRepository
import app.experiments.ExperimentStore
import kotlinx.coroutines.launch
import app.navigation.UiEvent
import permission.PermissionGate

class ConsentScreenViewModel(
    val permissionManager: PermissionGate,
    val experiments: ExperimentStore,
    adRepository: AdRepository
) : BaseAdViewModel<ConsentUiState, UiEvent>(
    1, (adRepository as AdManager).adState()
) {
    /**
     * This cast throws ClassCastException if the injected repository is not an AdManager. The same
     * cast in the superclass call runs first, so construction fails there.
     */
    private val adManager = adRepository as AdManager

    private val consentState = ConsentUiState(false)

    override fun createInitialState() = consentState

    /**
     * The handler is built on the first event rather than during construction, so it receives this
     * view model only once it is fully initialised.
     */
    private val lazyState = lazy { ConsentActionHandler(this) }

    override fun onAdLoading() {
        updateState(ConsentAdEvent.START)
    }

    override fun onAdFailed() {
        // END is posted before the reset, so the screen leaves its ad-loading state even though no
        // ad was shown.
        updateState(ConsentAdEvent.END)
        resetAdState()
    }

    override fun onAdDisplayed() = resetAdState()

    fun sendEvent(consentScreenEvent: PermissionSettingsEvent) {
        viewModelScope.launch {
            (lazyState.value).invoke(consentScreenEvent)
        }
    }

    companion object {
        // Android 13+ asks for the granular media permission instead of storage access
        @JvmField
        val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionType.READ_PICTURES_VIDEOS
        } else PermissionType.READ_STORAGE
    }
}
