/*
 * Defines the navigation destination for the permissions screen. Its route carries
 * requiredPermissions as a path segment and otherPermissions and appType as query parameters. The
 * arguments property declares their types through NavLambda variants 0–2, parse reads them back
 * into PermissionsScreenArgs, and apply casts that object to render the screen. buildRoute
 * produces a concrete route string in the same shape.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import app.contract.DialogBuilder
import app.transfer2.DialogComponents
import app.ui.helpers.HashUtils
import permissions.PermissionRequestApi
import navigation.AppTypeKeys
import app.backresult.StateFlowFactory
import app.ui.screens4.get
import navargs.ComposeUtils
import utils.CoroutineHelper
import destinations.NavContentScope

object PermissionsScreenDestination : BaseContract {

    /**
     * The placeholder names here must equal the names used in arguments, parse and buildRoute, or
     * the values will not be found in the bundle.
     */
    private val ROUTE =
        HashUtils.concat(
            "permissions_screen_transfer",
            "/{requiredPermissions}" + "?otherPermissions={otherPermissions}" + "&appType={appType}"
        )

    override val route: String
        get() = ROUTE

    override val key: String
        get() = "permissions_screen_transfer"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val koinScope = dependencies()
        val args = args as PermissionsScreenArgs
        val requiredPermissions = args.requiredPermissions
        val otherPermissions = args.otherPermissions
        val appType = args.appType

        // Boolean::class.javaObjectType is the boxed java.lang.Boolean class, passed as the result
        // type given to resultBackNavigator.
        val dialogResult = StateFlowFactory.resultBackNavigator(this@PermissionsScreenDestination, Boolean::class.javaObjectType, navController(), navBackStackEntry)

        DialogComponents.showPermissionsScreen(
            requiredPermissions,
            otherPermissions,
            appType,
            dialogResult,
            koinScope.get(PermissionRequestApi::class) as PermissionRequestApi
        )
    }

    override val items: List<Any>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            ComposeUtils.navArgument("requiredPermissions") { NavLambda.ARG_REQUIRED_PERMISSIONS(this) },
            ComposeUtils.navArgument("otherPermissions") { NavLambda.ARG_OTHER_PERMISSIONS(this) },
            ComposeUtils.navArgument("appType") { NavLambda.ARG_APP_TYPE(this) }
        )

    override fun parse(bundle: Bundle?): Any {
        return PermissionsScreenArgs(
            AppTypeKeys.appTypeParamType.get(bundle, "requiredPermissions")
                ?: throw RuntimeException("'requiredPermissions' argument is mandatory, but was not present!"),
            AppTypeKeys.appTypeParamType.get(bundle, "otherPermissions"),
            AppTypeKeys.appTypeNavType.get(bundle, "appType")
                ?: throw RuntimeException("'appType' argument is not mandatory and not nullable but was not present!"),
        )
    }

    fun buildRoute(requiredPermissions: Array<PermissionType>): DialogBuilder {
        // Only the required permissions vary. otherPermissions is always serialized as null and
        // appType as CLONE, and they are written in the order the route template expects.
        val reqUrlSafe = AppTypeKeys.appTypeParamType.serializeValue(requiredPermissions)
        val otherUrlSafe = AppTypeKeys.appTypeParamType.serializeValue(null)
        val appTypeUrlSafe = AppTypeKeys.appTypeNavType.serializeValue(AppType.CLONE)

        return CoroutineHelper.direction("permissions_screen_transfer/$reqUrlSafe?otherPermissions=$otherUrlSafe&appType=$appTypeUrlSafe")
    }
}
