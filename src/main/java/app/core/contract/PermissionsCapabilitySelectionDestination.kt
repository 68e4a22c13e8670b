/*
 * Declares the permissions_screen_capability_selection destination, which shows
 * DialogComponents.capabilitySelection. It carries a required PermissionType array, an optional
 * second array and an AppType. parse rebuilds PermissionsCapabilitySelectionArgs from the bundle.
 * apply passes those args to the composable together with a PermissionRequestApi from koinScope()
 * and a Boolean result navigator. Its arguments, parse and route mirror PermissionsDestination;
 * the two differ in route prefix, args class and composable, and this one has no createRoute.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import app.transfer2.DialogComponents
import app.ui.screens4.get
import navargs.argument
import navigation.AppTypeKeys
import permissionapi.PermissionRequestApi
import app.backresult.StateFlowFactory
import scope.NavContentScope

object PermissionsCapabilitySelectionDestination : BaseContract {
    override val arguments = listOf(
        argument("requiredPermissions") { type = AppTypeKeys.permissionTypeArrayType },
        argument("otherPermissions") {
            type = AppTypeKeys.permissionTypeArrayType
            nullable = true
        },
        argument("appType") { type = AppTypeKeys.appTypeType }
    )

    override val deepLinks: List<Nothing> = emptyList()

    override fun parse(bundle: Bundle?): PermissionsCapabilitySelectionArgs {
        return PermissionsCapabilitySelectionArgs(
            requiredPermissions = AppTypeKeys.permissionTypeArrayType.get(
                bundle,
                "requiredPermissions"
            ) as Array<PermissionType>?
                ?: throw RuntimeException("'requiredPermissions' argument is mandatory, but was not present!"),
            otherPermissions = AppTypeKeys.permissionTypeArrayType.get(
                bundle,
                "otherPermissions"
            ) as Array<PermissionType>?,
            appType = AppTypeKeys.appTypeType.get(bundle, "appType") as AppType?
                ?: throw RuntimeException("'appType' argument is not mandatory and not nullable but was not present!")
        )
    }

    /**
     * requiredPermissions fills a path segment, while otherPermissions and appType are query
     * parameters. For example:
     * permissions_screen_capability_selection/<required>?otherPermissions=<other>&appType=<type>.
     */
    override val route = "permissions_screen_capability_selection" +
        "/{requiredPermissions}?otherPermissions={otherPermissions}&appType={appType}"

    override val baseRoute = "permissions_screen_capability_selection"

    override val destinationType = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() { val navContentScope = this
        val koinScope = navContentScope.koinScope()
        // Here args is read from NavContentScope with no cast to NavContentScopeImpl. The cast to
        // the args class still throws if the args were parsed by another destination.
        val args =
            navContentScope.args as PermissionsCapabilitySelectionArgs

        DialogComponents.capabilitySelection(
            requiredPermissions = args.requiredPermissions,
            otherPermissions = args.otherPermissions,
            appType = args.appType,
            resultNavigator = StateFlowFactory.resultBackNavigator(
                this@PermissionsCapabilitySelectionDestination,
                Boolean::class.javaObjectType,
                navContentScope.navController(),
                navContentScope.navBackStackEntry
            ),
            permissionRequestApi = koinScope.get(PermissionRequestApi::class)
        )
    }
}
