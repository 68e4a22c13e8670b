/*
 * Defines the permission request destination, which carries two permission type arrays and an app
 * type through its route. The arguments list declares each placeholder of that route with its nav
 * type, nullability and default, and parse reads the same three names back from a bundle into a
 * PermissionArgs. When the destination is shown, apply takes those parsed args from the scope and
 * creates a result navigator typed with Boolean. It passes them all to requestBatteryPermissions,
 * along with a PermissionRequestApi resolved from the scope's dependencies.
 */
package app.dashboard.api

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DestinationStyle
import navtypes.PermissionArgTypes
import app.ui.screens.requestBatteryPermissions
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import compose.ComposeUtils
import navigation.NavContentScope
import navigation.NavContentScopeImpl
import permission.PermissionRequestApi
import results.createResultNavigator

object PermissionDestination : DashboardApi {

    override val key: String
        get() = "permission"

    override fun parse(bundle: Bundle?): Any {
        val arrayArgType = PermissionArgTypes.permissionTypeArrayNavType
        // The required array has no default, so a missing value fails at once with a
        // RuntimeException instead of passing null on.
        val requiredPermissionTypeArray =
            arrayArgType.safeGet(bundle, "requiredPermissionTypeArray") as Array<PermissionType>?
                ?: throw RuntimeException("'requiredPermissionTypeArray' argument is mandatory, but was not present!")
        // The optional array may be absent and then stays null, which matches its nullable
        // argument with a null default.
        val otherPermissionTypeArray =
            arrayArgType.safeGet(bundle, "otherPermissionTypeArray") as Array<PermissionType>?
        val appType = PermissionArgTypes.appTypeNavType.safeGet(bundle, "appType") as AppType?
            ?: throw RuntimeException("'appType' argument is not mandatory and not nullable but was not present!")
        return PermissionArgs(
            requiredPermissionTypeArray = requiredPermissionTypeArray,
            otherPermissionTypeArray = otherPermissionTypeArray,
            appType = appType,
        )
    }

    @Composable
    override fun NavContentScope.apply() {
        val scr = this as NavContentScopeImpl<*>
        val koinScope = scr.dependencies()
        // The cast requires navArgs to be a PermissionArgs, the type parse returns; anything else
        // throws ClassCastException.
        val navArgs = scr.navArgs() as PermissionArgs
        val requiredPermissionTypeArray = navArgs.requiredPermissionTypeArray
        val otherPermissionTypeArray = navArgs.otherPermissionTypeArray
        val appType = navArgs.appType
        // The Boolean result type matches the recipient that HomeDestination remembers for this
        // destination.
        val resultNavigator = createResultNavigator(
            scr.destination(),
            Boolean::class.java,
            scr.navController(),
            scr.navBackStackEntry()
        )
        requestBatteryPermissions(
            requiredPermissionTypeArray,
            otherPermissionTypeArray,
            appType,
            resultNavigator,
            koinScope.resolve(PermissionRequestApi::class) as PermissionRequestApi,
        )
    }

    override val arguments: List<NamedNavArgument> get() =
        listOf(
            ComposeUtils.navArgument(
                name = "requiredPermissionTypeArray",
                builder = { type = PermissionArgTypes.permissionTypeArrayNavType },
            ),
            ComposeUtils.navArgument(
                name = "otherPermissionTypeArray",
                builder = { type = PermissionArgTypes.permissionTypeArrayNavType; nullable = true; defaultValue = null }
            ),
            ComposeUtils.navArgument(name = "appType", builder = { type = PermissionArgTypes.appTypeNavType; defaultValue = AppType.BATTERY }),
        )

    override val items: List<Nothing> get() = emptyList()

    /**
     * With key permission the pattern becomes
     * permission/{requiredPermissionTypeArray}?otherPermissionTypeArray={otherPermissionTypeArray}&appType={appType}.
     * The required array is a path segment and the other two are query parameters, and the names
     * must match those in arguments and parse.
     */
    override val route: String get() = key +
        "/{requiredPermissionTypeArray}?otherPermissionTypeArray={otherPermissionTypeArray}&appType={appType}"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default
}
