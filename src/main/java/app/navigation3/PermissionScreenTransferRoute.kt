/*
 * Declares the transfer permission screen with the same route layout, argument types, parsing and
 * content as the permission screen route, under its own key and args class. buildUri adds the
 * reverse step: it serializes the arguments into a concrete route. Navigation later decodes that
 * route with the NavTypes in arguments, parse turns the bundle into PermissionScreenTransferArgs,
 * and apply hands them to ScreenComposables.requestSharePermissionsWithCallback.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import androidx.navigation.navArgument
import backnavigation.resultBackNavigator
import codecs.AppTypeCodec
import converters.NavTypeConverter
import directions.CoroutineHelper
import navigation.NavContentScope
import navigation.NavContentScopeImpl
import navtypes.PermissionNavTypes
import permissionapi.PermissionRequestApi
import permissionscreen.ScreenComposables

object PermissionScreenTransferRoute : NavDestination {
    override val key = "permission_screen_transfer"
    override val style = DestinationStyle.Default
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

    // Direction to this screen with the given arguments serialized into the route.
    fun buildUri(
        permissionTypeArray: Array<PermissionType>,
        otherPermissionTypeArray: Array<PermissionType>? = null,
        appType: AppType = AppType.SHARE,
    ): Direction {
        // The strings produced by NavTypeConverter and AppTypeCodec must be in the form the
        // NavTypes in arguments decode, or parse will not get the values back.
        val permissionTypeArrayStr = NavTypeConverter.serialize(permissionTypeArray)
        val otherPermissionTypeArrayStr = NavTypeConverter.serialize(otherPermissionTypeArray)
        val appTypeStr = AppTypeCodec.serialize(appType)
        // The query part is always written, even when otherPermissionTypeArray is null, and pieces
        // follow the order of route: "permission_screen_transfer/", the array string, then
        // "?otherPermissionTypeArray=" and "&appType=" with their strings.
        return CoroutineHelper.create(
            "$key/$permissionTypeArrayStr" +
                "?otherPermissionTypeArray=$otherPermissionTypeArrayStr" +
                "&appType=$appTypeStr"
        )
    }

    override fun parse(bundle: Bundle?): PermissionScreenTransferArgs {
        val permissionTypeArray = PermissionNavTypes.permissionTypeArrayNavType
            .safeGet(bundle, "permissionTypeArray") as Array<PermissionType>?
            ?: throw RuntimeException("'permissionTypeArray' argument is mandatory, but was not present!")
        val otherPermissionTypeArray = PermissionNavTypes.permissionTypeArrayNavType
            .safeGet(bundle, "otherPermissionTypeArray") as Array<PermissionType>?
        val appType = PermissionNavTypes.appTypeNavType.safeGet(bundle, "appType") as AppType?
            ?: throw RuntimeException("'appType' argument is not mandatory and not nullable but was not present!")
        // appType has no fallback here: a missing value throws above even though buildUri defaults
        // it to SHARE, since that default applies only to calls of buildUri.
        return PermissionScreenTransferArgs(permissionTypeArray, otherPermissionTypeArray, appType)
    }

    @Composable
    override fun NavContentScope.apply() {
        val scope = this as NavContentScopeImpl<*>
        val dependencies = scope.dependencies()
        val args = scope.args as PermissionScreenTransferArgs
        // The result navigator carries java.lang.Boolean, as in the permission screen route.
        val resultNavigator = resultBackNavigator(scope.destination, Boolean::class.javaObjectType, scope.navController, scope.navBackStackEntry)
        ScreenComposables.requestSharePermissionsWithCallback(
            permissionTypeArray = args.permissionTypeArray,
            otherPermissionTypeArray = args.otherPermissionTypeArray,
            appType = args.appType,
            resultNavigator,
            dependencies.get(PermissionRequestApi::class) as PermissionRequestApi,
        )
    }
}
