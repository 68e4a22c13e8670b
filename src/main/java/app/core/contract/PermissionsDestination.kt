/*
 * Declares the permissions_screen destination, which carries a required PermissionType array, an
 * optional second array and an AppType, and shows DialogComponents.permissionsScreen. createRoute
 * builds the navigation target, and parse turns the resulting bundle back into PermissionsArgs.
 * apply passes those args to the screen with a PermissionRequestApi from koinScope() and a Boolean
 * result navigator.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.DialogBuilder
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import app.transfer2.DialogComponents
import navargs.argument
import navigation.AppTypeKeys
import permissionapi.PermissionRequestApi
import app.backresult.StateFlowFactory
import app.ui.screens4.get
import routing.CoroutineHelper
import scope.NavContentScope

object PermissionsDestination : BaseContract {
    override val arguments = listOf(
        argument("requiredPermissions") { type = AppTypeKeys.permissionTypeArrayType },
        argument("otherPermissions") {
            type = AppTypeKeys.permissionTypeArrayType
            nullable = true
        },
        argument("appType") { type = AppTypeKeys.appTypeType }
    )

    override val deepLinks: List<Nothing> = emptyList()

    /**
     * Throws RuntimeException when requiredPermissions or appType is missing. A missing
     * otherPermissions is left null, matching the nullable flag on that argument.
     */
    override fun parse(bundle: Bundle?): PermissionsArgs {
        return PermissionsArgs(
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
     * The placeholder names must equal the argument keys, and createRoute writes a string of the
     * same shape with the values filled in.
     */
    override val route = "permissions_screen" +
        "/{requiredPermissions}?otherPermissions={otherPermissions}&appType={appType}"

    override val baseRoute = "permissions_screen"

    override val destinationType = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() { val navContentScope = this
        val koinScope = navContentScope.koinScope()
        val args =
            navContentScope.args as PermissionsArgs

        DialogComponents.permissionsScreen(
            requiredPermissions = args.requiredPermissions,
            otherPermissions = args.otherPermissions,
            appType = args.appType,
            resultNavigator = StateFlowFactory.resultBackNavigator(
                this@PermissionsDestination,
                Boolean::class.javaObjectType,
                navContentScope.navController(),
                navContentScope.navBackStackEntry
            ),
            permissionRequestApi = koinScope.get(PermissionRequestApi::class)
        )
    }

    /**
     * Each value is serialized with the same AppTypeKeys type that parse decodes with. Only the
     * required permissions come from the caller: otherPermissions is always serialized from null
     * and appType is always AppType.CLONE. Opening the screen with other values needs a route
     * built some other way.
     */
    fun createRoute(permissions: Array<PermissionType>): DialogBuilder {
        val encodedPermissions = AppTypeKeys.permissionTypeArrayType.serializeValue(permissions)
        val encodedOtherPermissions = AppTypeKeys.permissionTypeArrayType.serializeValue(null)
        val encodedAppType = AppTypeKeys.appTypeType.serializeValue(AppType.CLONE)
        // The permissions_screen prefix is written out instead of taken from baseRoute, so
        // renaming baseRoute or route leaves this string out of step.
        return CoroutineHelper.buildRoute(
            "permissions_screen/$encodedPermissions?" +
                    "otherPermissions=$encodedOtherPermissions&" +
                    "appType=$encodedAppType"
        )
    }
}
