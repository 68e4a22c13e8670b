package com.zalrozo.beam.clutterfly.presentation.consent

import welvevan.AdManager
import analytics.ConsentAdEvent
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import app.consent.state.ConsentAction
import app.consent.state.ConsentActionHandler
import app.consent.state.ConsentUiState
import app.consent.state.PermissionSettingsEvent
import core.AdRepository
import app.experiments.ExperimentStore
import kotlinx.coroutines.launch
import app.navigation.UiEvent
import permission.PermissionGate
import welvevan.adState
import loading.LoadState

class ConsentScreenViewModel(
    val permissionManager: PermissionGate,
    val experiments: ExperimentStore,
    val adRepository: AdRepository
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
     * Whether Continue shows the storage interstitial first (the landing page experiment, ConsentAction
     * id 3), read on the first Continue.
     */
    val lazyState = lazy { ConsentAction(this, 3)() as Boolean }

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
            ConsentActionHandler(consentScreenEvent, this@ConsentScreenViewModel).invokeSuspend()
        }
    }

    /** Sends the navigation event that [route] gives (a PermissionRouteFactory route). */
    fun navigateTo(route: () -> Any?) = launchAction { route() as UiEvent }

    /** Goes on without an ad: runs the pending action (ConsentAction id 4, to the home screen). */
    fun continueFlow() = resetAdState()

    /** Asks for the storage interstitial ([LoadState.LOAD]); the pending action runs when it closes. */
    fun setLoadState(state: LoadState) = emitAdState(state)

    /** After a navigation: the replayed navigation event is dropped, so the screen does not navigate again. */
    fun handleIdle() = clearEvents()

    companion object {
        // Android 13+ asks for the granular media permission instead of storage access
        @JvmField
        val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionType.READ_PICTURES_VIDEOS
        } else PermissionType.READ_STORAGE
    }
}
