package com.zalrozo.beam.clone.presentation.common.network_type

import ads.AdRepository
import android.net.NetworkCapabilities
import com.zalrozo.beam.clone.presentation.components.CustomDialogData
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import app.core2.ConnectivityMonitor
import app.core.contract.CustomDialogDestination
import app.experiments.ExperimentStore
import app.settings.GlobalExperiment
import app.navigation.UiEvent
import networkstate.UpdateNetworkStateAction
import permission.PermissionGate
import app.contract.Destination
import sorting.PermissionComparator
import state.NetworkState
import app.json.SupportHolder

/**
 * Open base class for network-related screens. It decides where to navigate based on connectivity
 * and granted permissions.
 */
open class NetworkViewModel(
    val stringResource: SupportHolder,
    val permissionManager: PermissionGate,
    val networkStatusHelper: ConnectivityMonitor,
    experiments: ExperimentStore,
    adRepository: AdRepository
) : BaseAdViewModel<NetworkState, UiEvent>(1, interstitialWelveVan = adRepository.interstitialStates()) {

    /**
     * Built once at construction, so the hotspot experiment flag is read only then.
     * createInitialState returns this same instance.
     */
    val initialState: NetworkState =
        NetworkState(
            experiments.isEnabledGlobally(GlobalExperiment.HOTSPOT_UI_ENABLED),
            false,
            null,
            null
        )


    final override fun createInitialState(): NetworkState {
        return initialState
    }

    // checkNetworkPermissions waits in NetworkViewModelPending.kt.

    companion object {
        /**
         * One mutable array shared by every instance and exposed as a static field.
         */
        @JvmField
        val REQUIRED_PERMISSIONS =
            arrayOf(
                PermissionType.SETTINGS,
                PermissionType.LOCATION,
                PermissionType.LOCATION_SETTINGS
            )
    }
}
