/*
 * Declares the permission screen destination: a route with the required permission array as a path
 * segment and the optional array and app type as query parameters, a NavType for each, and parse,
 * which rebuilds PermissionScreenArgs from a bundle. apply reads those arguments from the scope
 * and builds a result navigator typed to Boolean. It hands both, with PermissionRequestApi taken
 * from the scope's dependencies, to ScreenComposables.requestSharePermissionsWithCallback.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import androidx.navigation.navArgument
import backnavigation.resultBackNavigator
import navigation.NavContentScope
import navigation.NavContentScopeImpl
import navtypes.PermissionNavTypes
import permissionapi.PermissionRequestApi
import permissionscreen.ScreenComposables

object PermissionScreenRoute : NavDestination {
    override val key = "permission_screen"
    override val style = DestinationStyle.Default
    /**
     * Expands to
     * "permission_screen/{permissionTypeArray}?otherPermissionTypeArray={otherPermissionTypeArray}&appType={appType}";
     * each placeholder name must match an entry in arguments.
     */
    override val route = "$key/{permissionTypeArray}?" +
            "otherPermissionTypeArray={otherPermissionTypeArray}" +
            "&appType={appType}"

    override val arguments
        get() = listOf(
            navArgument("permissionTypeArray") { type = PermissionNavTypes.permissionTypeArrayNavType },
            navArgument("otherPermissionTypeArray") { type = PermissionNavTypes.permissionTypeArrayNavType; nullable = true },
            navArgument("appType") { type = PermissionNavTypes.appTypeNavType },
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override fun parse(bundle: Bundle?): PermissionScreenArgs {
        val permissionTypeArray = PermissionNavTypes.permissionTypeArrayNavType
            .safeGet(bundle, "permissionTypeArray") as Array<PermissionType>?
            ?: throw RuntimeException("'permissionTypeArray' argument is mandatory, but was not present!")
        // otherPermissionTypeArray has no throw: it is declared nullable in arguments, and a null
        // passes into PermissionScreenArgs as is.
        val otherPermissionTypeArray = PermissionNavTypes.permissionTypeArrayNavType
            .safeGet(bundle, "otherPermissionTypeArray") as Array<PermissionType>?
        val appType = PermissionNavTypes.appTypeNavType.safeGet(bundle, "appType") as AppType?
            ?: throw RuntimeException("'appType' argument is not mandatory and not nullable but was not present!")
        return PermissionScreenArgs(permissionTypeArray, otherPermissionTypeArray, appType)
    }

    @Composable
    override fun NavContentScope.apply() {
        val scope = this as NavContentScopeImpl<*>
        val dependencies = scope.dependencies()
        val args = scope.args as PermissionScreenArgs
        // javaObjectType gives java.lang.Boolean, the boxed class, rather than the primitive
        // boolean class.
        val resultNavigator = resultBackNavigator(scope.destination, Boolean::class.javaObjectType, scope.navController, scope.navBackStackEntry)
        // The unnamed resultNavigator after named arguments compiles only while each named
        // argument sits in its own declared position.
        ScreenComposables.requestSharePermissionsWithCallback(
            permissionTypeArray = args.permissionTypeArray,
            otherPermissionTypeArray = args.otherPermissionTypeArray,
            appType = args.appType,
            resultNavigator,
            dependencies.get(PermissionRequestApi::class) as PermissionRequestApi,
        )
    }
}
