/*
 * Declares the permission-request destination, with the required permission array as a path
 * segment and the optional array and app type as query parameters. createRoute serializes each
 * value with its nav type and substitutes it into the template. The host decodes those values
 * through the arguments list, and parse turns the bundle into PermissionArgs. apply passes them to
 * PermissionScreen along with a Boolean back navigator and a PermissionRequestApi resolved from
 * the scope.
 */
package app.navigation6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.arguments.ComposeUtils
import app.backresult.StateFlowFactory
import com.ramcosta.composedestinations.spec.DestinationStyle
import navtypes.PermissionArgTypes.appTypeNavType
import navtypes.PermissionArgTypes.permissionTypeArrayNavType
import app.contract.DialogBuilder
import app.navscope.NavContentScope
import app.navscope.NavContentScopeImpl
import app.permission.PermissionRequestApi
import app.routing.CoroutineHelper
import network.PermissionScreen
import app.ui.helpers.HashUtils
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType

object PermissionScreenDestination : NavDestination {
    /**
     * The required array sits in the path, so it must be present. The other two are query
     * parameters, matching the nullable flag and default value declared in arguments.
     */
    override val route: String =
        HashUtils.concat("permission_screen",
            "/{requiredPermissionTypeArray}?otherPermissionTypeArray={otherPermissionTypeArray}&appType={appType}")

    fun createRoute(
        permissions: Array<PermissionType>,
        optionalPermissions: Array<PermissionType>? = null,
        appType: AppType = AppType.STORAGE
    ): DialogBuilder {
        val encoded_requiredPermissionTypeArray =
            permissions.let { permissionTypeArrayNavType.serializeValue(it) }
        // let is called without ?., so a null optionalPermissions still reaches serializeValue,
        // and that result replaces the placeholder.
        val encoded_otherPermissionTypeArray =
            optionalPermissions.let { permissionTypeArrayNavType.serializeValue(it) }
        val encoded_appType = appType.let { appTypeNavType.serializeValue(it) }
        // Example: createRoute(arrayOf(p)) fills all three placeholders. It uses the serialized
        // null for the optional array and the serialized AppType.STORAGE for appType.
        return CoroutineHelper.create(
            route.replace(oldValue = "{requiredPermissionTypeArray}",
                newValue = encoded_requiredPermissionTypeArray)
                .replace(oldValue = "{otherPermissionTypeArray}",
                    newValue = encoded_otherPermissionTypeArray)
                .replace(oldValue = "{appType}", newValue = encoded_appType)
        )
    }

    override val policy: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val impl = this as NavContentScopeImpl
        val my_scope = impl.dependencies()

        // The cast expects the PermissionArgs produced by parse; a mismatch throws
        // ClassCastException.
        val args = impl.args as PermissionArgs
        val requiredPermissionTypes: Array<PermissionType> = args.requiredPermissionTypeArray
        val otherPermissionTypes: Array<PermissionType>? = args.otherPermissionTypeArray
        val appType: AppType = args.appType

        // The back navigator is bound to this destination and its back-stack entry. It is the
        // counterpart of the recipient that SpecificMediaGroupDestination registers for
        // PermissionScreenDestination.
        PermissionScreen(
            requiredPermissionTypes = requiredPermissionTypes,
            otherPermissionTypes = otherPermissionTypes,
            appType = appType,
            resultNavigator = StateFlowFactory.resultBackNavigator(
                impl.destination,
                Boolean::class.javaObjectType,
                impl.navController,
                impl.navBackStackEntry
            ),
            permissionRequester = my_scope.resolve(PermissionRequestApi::class)
        )
    }

    override val deepLinks: List<NavDeepLink>
        get() = listOf()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            ComposeUtils.namedArgument("requiredPermissionTypeArray") {
                type = permissionTypeArrayNavType
            },
            ComposeUtils.namedArgument("otherPermissionTypeArray") {
                type = permissionTypeArrayNavType
                // Marks the optional array as nullable, so a null value is allowed here and parse
                // passes it through.
                nullable = true
            },
            ComposeUtils.namedArgument("appType") {
                type = appTypeNavType
                // This default matches createRoute's default, so a route whose appType parameter
                // is absent still yields AppType.STORAGE in the bundle.
                defaultValue = AppType.STORAGE
            }
        )

    override fun parse(bundle: Bundle?): PermissionArgs{
        val requiredPermissionTypeArray =
            permissionTypeArrayNavType.get(bundle!!, "requiredPermissionTypeArray")
                ?: throw RuntimeException("'requiredPermissionTypeArray' argument is mandatory, but was not present!")
        // No elvis here: a missing optional array becomes null in PermissionArgs.
        val otherPermissionTypeArray =
            permissionTypeArrayNavType.get(bundle, "otherPermissionTypeArray")
        // The exception message reflects that appType has a default yet must not end up null.
        val appType = appTypeNavType.get(bundle, "appType")
            ?: throw RuntimeException("'appType' argument is not mandatory and not nullable but was not present!")
        return PermissionArgs(
            requiredPermissionTypeArray,
            otherPermissionTypeArray,
            appType)
    }

    val name: String = "permission_screen"
}
