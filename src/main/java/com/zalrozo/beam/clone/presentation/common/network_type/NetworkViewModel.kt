/*
 * Base view model for network-choice screens. It builds the initial NetworkState from an
 * experiment flag and decides where to navigate once a network is picked. checkNetworkPermissions
 * first requires a usable network, then checks SETTINGS, LOCATION and LOCATION_SETTINGS in that
 * order. It returns the receiver connection route when all three are granted, a permissions route
 * at the first missing one, or a dialog route when there is no network. The shared
 * REQUIRED_PERMISSIONS array is sorted in place before each permissions route is built.
 */
package com.zalrozo.beam.clone.presentation.common.network_type

import ads.AdRepository
import android.net.NetworkCapabilities
import com.zalrozo.beam.clone.presentation.components.CustomDialogData
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import app.core2.ConnectivityMonitor
import app.core.contract.CustomDialogDestination
import app.core.contract.PermissionsDestination
import app.core.contract.ReceiverConnectionScreen
import app.experiments.ExperimentStore
import app.settings.GlobalExperiment
import app.navigation.UiEvent
import networkstate.UpdateNetworkStateAction
import permission.PermissionGate
import app.contract.Destination
import sorting.PermissionComparator
import state.NetworkState
import app.json.SupportHolder

open class NetworkViewModel(
    val stringResource: SupportHolder,
    val permissionManager: PermissionGate,
    val networkStatusHelper: ConnectivityMonitor,
    experiments: ExperimentStore,
    adRepository: AdRepository
) : BaseAdViewModel<NetworkState, UiEvent>(1, interstitialWelveVan = adRepository.interstitialStates()) {

    /**
     * Computed once per instance; only the first field depends on experiments
     * (HOTSPOT_UI_ENABLED), and the rest start as false and two nulls.
     */
    val initialState: NetworkState =
        NetworkState(
            experiments.isEnabledGlobally(GlobalExperiment.HOTSPOT_UI_ENABLED),
            false,
            null,
            null
        )


    /**
     * Declared final, so subclasses such as GalriVexViewModel always start from initialState, and
     * every call returns that same instance.
     */
    final override fun createInitialState(): NetworkState {
        return initialState
    }

    /**
     * isWifiDirect only widens the network test: when it is true any connection passes, and when
     * it is false only a Wi-Fi transport does. For example, isWifiDirect=true while connected over
     * mobile data passes, but isWifiDirect=false on the same network goes to the dialog branch.
     */
    fun checkNetworkPermissions(isWifiDirect: Boolean): Destination {
        return if ((isWifiDirect && networkStatusHelper.isConnected()) || (networkStatusHelper.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ))
        ) {
            // The first missing permission picks the comparator argument: 6 when SETTINGS is
            // missing, 5 for LOCATION, 4 for LOCATION_SETTINGS.
            if (permissionManager.hasPermission(PermissionType.SETTINGS)) {
                if (permissionManager.hasPermission(PermissionType.LOCATION)) {
                    if (permissionManager.hasPermission(PermissionType.LOCATION_SETTINGS)) {
                        ReceiverConnectionScreen

                    } else {
                        // sortWith reorders the companion array shared by all instances, so the
                        // order left here is what any later reader sees until the next sort.
                        REQUIRED_PERMISSIONS.sortWith(PermissionComparator(4))
                        PermissionsDestination.createRoute(
                            REQUIRED_PERMISSIONS
                        )

                    }
                } else {
                    REQUIRED_PERMISSIONS.sortWith(PermissionComparator(5))
                    PermissionsDestination.createRoute(
                        REQUIRED_PERMISSIONS
                    )

                }
            } else {
                REQUIRED_PERMISSIONS.sortWith(PermissionComparator(6))
                PermissionsDestination.createRoute(
                    REQUIRED_PERMISSIONS
                )

            }
        } else {
            // Only the no-network branch updates state before returning. The dialog shows the
            // formatted wifi_not_connected text with an OK label taken from another package's R
            // class.
            updateState(UpdateNetworkStateAction)
            CustomDialogDestination.createRoute(
                CustomDialogData(
                    description = stringResource.getFormattedString(R.string.wifi_not_connected),
                    positiveBtn = stringResource.getString(com.ironsource.sdk.mediation.R.string.ok)
                )
            )

        }
    }

    companion object {
        /**
         * JvmField exposes the array as a plain static field; being an Array, its contents stay
         * mutable even though the reference is val.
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
