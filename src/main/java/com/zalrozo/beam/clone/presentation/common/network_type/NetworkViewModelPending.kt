// NetworkViewModel.checkNetworkPermissions (moved unchanged, so that the rest of the view model
// builds): where a receive goes after its network and permission checks names the receiver's
// connection screen and the permissions destination (app.core.contract.ReceiverConnectionScreen,
// PermissionsDestination), which are not in the build yet; its only caller, the type selection's
// event handler (app.animation2.ActionStateHandler), waits with it. It goes back into the class
// once it compiles; until then this file stays in not-in-build.txt.
package com.zalrozo.beam.clone.presentation.common.network_type

import android.net.NetworkCapabilities
import com.zalrozo.beam.clone.presentation.components.CustomDialogData
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import app.core.contract.CustomDialogDestination
import app.core.contract.PermissionsDestination
import app.core.contract.ReceiverConnectionScreen
import networkstate.UpdateNetworkStateAction
import app.contract.Destination
import sorting.PermissionComparator
import com.zalrozo.beam.clone.presentation.common.network_type.NetworkViewModel.Companion.REQUIRED_PERMISSIONS

internal object NetworkViewModelPending {
    /**
     * Wi-Fi transport always passes. Any other connection passes only when isWifiDirect is true.
     * Permissions are checked in the order SETTINGS, LOCATION, LOCATION_SETTINGS, and the first
     * missing one picks the comparator argument.
     */
    fun checkNetworkPermissions(isWifiDirect: Boolean): Destination {
        return if ((isWifiDirect && networkStatusHelper.isConnected()) || (networkStatusHelper.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ))
        ) {
            if (permissionManager.hasPermission(PermissionType.SETTINGS)) {
                if (permissionManager.hasPermission(PermissionType.LOCATION)) {
                    if (permissionManager.hasPermission(PermissionType.LOCATION_SETTINGS)) {
                        ReceiverConnectionScreen

                    } else {
                        // sortWith reorders the shared companion array in place, so the new order
                        // carries over to later calls and other instances. The route always holds
                        // all three permissions; only their order changes.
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
            // The state is updated before the dialog route is returned.
            updateState(UpdateNetworkStateAction)
            CustomDialogDestination.createRoute(
                CustomDialogData(
                    description = stringResource.getFormattedString(R.string.wifi_not_connected),
                    positiveBtn = stringResource.getString(com.ironsource.sdk.mediation.R.string.ok)
                )
            )

        }
    }

}
