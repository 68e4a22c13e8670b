/*
 * Declares the permission screen destination and the route builder that callers use to open it.
 * The route carries the required permission types as a path segment and the optional other types
 * and app type as query parameters. argsFrom turns a back-stack bundle into PermissionScreenArgs,
 * and Content reads those args and passes them to PermissionScreen. PermissionScreen can send a
 * Boolean back to whichever destination opened it.
 */
package app.ui.screens4

import android.os.Bundle
import androidx.compose.runtime.Composable
import backnavigation.resultBackNavigator
import codecs.AppTypeCodec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import app.contract.DialogBuilder
import converters.NavTypeConverter
import directions.CoroutineHelper
import navargs.ComposeUtils
import navtypes.PermissionArgTypes
import network.PermissionScreen
import permissions.PermissionRequestApi
import scope.NavContentScope

object PermissionScreenDestination : ScreenDestination {
    /**
     * baseRoute is a getter rather than a stored field, so it is already usable while this
     * initializer runs.
     */
    override val route: String =
        "$baseRoute/{requiredPermissionTypeArray}?otherPermissionTypeArray={otherPermissionTypeArray}&appType={appType}"

    override val destinationType: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.Content() {
        val container = dependencies()
        // The cast assumes the args were produced by this destination's argsFrom.
        val navArgs = this.navArgs as PermissionScreenArgs
        val (
            requiredPermissionTypes,
            otherPermissionTypes,
            appType,
        ) = navArgs
        PermissionScreen(
            requiredPermissionTypes = requiredPermissionTypes,
            otherPermissionTypes = otherPermissionTypes,
            appType = appType,
            resultNavigator = resultBackNavigator(
                destination,
                Boolean::class.javaObjectType,
                navController,
                navBackStackEntry,
            ),
            permissionRequester = container.require(PermissionRequestApi::class),
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments
        get() = listOf(
            ComposeUtils.navArgument("requiredPermissionTypeArray") {
                type = PermissionArgTypes.permissionTypeArrayNavType
            },
            ComposeUtils.navArgument("otherPermissionTypeArray") {
                type = PermissionArgTypes.permissionTypeArrayNavType
                // Only this argument may be absent; the other two are required.
                nullable = true
            },
            ComposeUtils.navArgument("appType") {
                type = PermissionArgTypes.appTypeNavType
            },
        )

    /**
     * Throws a RuntimeException when the required array or appType is missing from the bundle. A
     * missing otherPermissionTypeArray is returned as null.
     */
    override fun argsFrom(bundle: Bundle?): PermissionScreenArgs {
        val permissionTypeArrayNavType = PermissionArgTypes.permissionTypeArrayNavType
        val requiredPermissionTypeArray =
            permissionTypeArrayNavType.get(bundle, "requiredPermissionTypeArray")
                ?: throw RuntimeException("'requiredPermissionTypeArray' argument is mandatory, but was not present!")
        val otherPermissionTypeArray = permissionTypeArrayNavType.get(bundle, "otherPermissionTypeArray")
        val appType = PermissionArgTypes.appTypeNavType.get(bundle, "appType")
            ?: throw RuntimeException("'appType' argument is not mandatory and not nullable but was not present!")
        return PermissionScreenArgs(requiredPermissionTypeArray, otherPermissionTypeArray, appType)
    }

    override val baseRoute: String
        get() = "permission_screen"

    /**
     * Builds a route to this screen from the given values. If omitted, otherPermissionTypeArray
     * defaults to null and appType defaults to AppType.NETWORK.
     */
    operator fun invoke(
        requiredPermissionTypeArray: Array<PermissionType>,
        otherPermissionTypeArray: Array<PermissionType>? = null,
        appType: AppType = AppType.NETWORK,
    ): DialogBuilder {
        // Each value is serialized into its route text form, so the parameters can be read back by
        // the nav types declared in arguments.
        val requiredValue = NavTypeConverter.serialize(requiredPermissionTypeArray)
        val otherValue = NavTypeConverter.serialize(otherPermissionTypeArray)
        val appTypeValue = AppTypeCodec.serialize(appType)
        // The prefix is written literally here and matches baseRoute.
        return CoroutineHelper.create(
            "permission_screen/$requiredValue?otherPermissionTypeArray=$otherValue&appType=$appTypeValue"
        )
    }
}
