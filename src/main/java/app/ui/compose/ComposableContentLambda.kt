/*
 * Picks one permission-request composable by variant and calls it with the same permission arrays,
 * app type, navigator, permission state and flags. Compose invokes it as a (Composer, Int) ->
 * Unit, and invoke simply delegates to Content. The flags the callee receives come from the flags
 * captured at construction, not from the changed value passed in.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.details.DataDetails
import navresult.ResultNavigator
import app.permissions.PermissionRequestApi
import app.transfer2.DialogComponents
import app.ui.screens.ScreenComposables
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType

/**
 * flags and argument are fixed at construction and reach the chosen composable on every
 * invocation; both permission arrays are passed on as the same references.
 */
class ComposableContentLambda(
    val permissionTypes: Array<PermissionType>,
    val secondaryPermissionTypes: Array<PermissionType>,
    val appType: AppType,
    val owner: ResultNavigator,
    val state: PermissionRequestApi,
    val flags: Int,
    val argument: Int,
    val variant: Int,
) : (Composer, Int) -> Unit {
    fun Content(composer: Composer, changed: Int) {
        // Variants 0 to 6 each map to one named composable, and any other value, including
        // negatives, falls to DataDetails.requestDataPermissions. Every branch passes the eight
        // arguments in identical order, so a new variant needs only another branch with the same
        // call shape.
        when (variant) {
            0 -> {
                // flags or 1 sets bit 0 before updateChangedFlags hands the value on, and the
                // Compose runtime reads that bit as forcing the callee to run instead of skipping;
                // for example, flags 6 becomes 7.
                ScreenComposables.requestBatteryPermissions(
                    permissionTypes,
                    secondaryPermissionTypes,
                    appType,
                    owner,
                    state,
                    composer,
                    updateChangedFlags(flags or 1),
                    argument,
                )
            }
            1 -> {
                DialogComponents.permissionRequestScreen(
                    permissionTypes,
                    secondaryPermissionTypes,
                    appType,
                    owner,
                    state,
                    composer,
                    updateChangedFlags(flags or 1),
                    argument,
                )
            }
            2 -> {
                DialogComponents.permissionRequestSheet(
                    permissionTypes,
                    secondaryPermissionTypes,
                    appType,
                    owner,
                    state,
                    composer,
                    updateChangedFlags(flags or 1),
                    argument,
                )
            }
            3 -> {
                DialogComponents.permissionRequestDialog(
                    permissionTypes,
                    secondaryPermissionTypes,
                    appType,
                    owner,
                    state,
                    composer,
                    updateChangedFlags(flags or 1),
                    argument,
                )
            }
            4 -> {
                DialogComponents.permissionRequestCard(
                    permissionTypes,
                    secondaryPermissionTypes,
                    appType,
                    owner,
                    state,
                    composer,
                    updateChangedFlags(flags or 1),
                    argument,
                )
            }
            5 -> {
                ScreenComposables.requestSharePermissions(
                    permissionTypes,
                    secondaryPermissionTypes,
                    appType,
                    owner,
                    state,
                    composer,
                    updateChangedFlags(flags or 1),
                    argument,
                )
            }
            6 -> {
                ScreenComposables.requestSharePermissionsWithCallback(
                    permissionTypes,
                    secondaryPermissionTypes,
                    appType,
                    owner,
                    state,
                    composer,
                    updateChangedFlags(flags or 1),
                    argument,
                )
            }
            else -> {
                // Reached for variant 7 and for every value outside 0..6.
                DataDetails.requestDataPermissions(
                    permissionTypes,
                    secondaryPermissionTypes,
                    appType,
                    owner,
                    state,
                    composer,
                    updateChangedFlags(flags or 1),
                    argument,
                )
            }
        }
    }
    /**
     * Routing through Content keeps a single dispatch point for all variants.
     */
    override fun invoke(composer: Composer, changed: Int) {
        Content(composer, changed)
    }
}
