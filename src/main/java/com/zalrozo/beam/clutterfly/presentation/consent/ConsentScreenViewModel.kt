package com.zalrozo.beam.clutterfly.presentation.consent

import welvevan.AdManager
import analytics.ConsentAdEvent
import android.os.Build
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import app.consent.state.ConsentUiState
import core.AdRepository
import app.experiments.ExperimentStore
import app.navigation.UiEvent
import permission.PermissionGate
import welvevan.adState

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

    companion object {
        // Android 13+ asks for the granular media permission instead of storage access
        @JvmField
        val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionType.READ_PICTURES_VIDEOS
        } else PermissionType.READ_STORAGE
    }
}
