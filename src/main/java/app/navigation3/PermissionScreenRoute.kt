package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import app.sender.ui.SenderScreenLambda
import navtypes.PermissionNavTypes
import permissionapi.PermissionRequestApi
import permissionscreen.ScreenComposables

object PermissionScreenRoute : ScreenRoute<PermissionScreenArgs> {
    override val key = "permission_screen"
    override val pageType = ax.c_2.b
    /**
     * Only permissionTypeArray sits in the path; otherPermissionTypeArray and appType are query
     * parameters. All three names must match arguments and parseArgs.
     */
    override val routePattern = "$key/{permissionTypeArray}?" +
            "otherPermissionTypeArray={otherPermissionTypeArray}" +
            "&appType={appType}"

    override val arguments
        get() = listOf(
            xu.c_2.F("permissionTypeArray", SenderScreenLambda.permissionTypeArrayType),
            xu.c_2.F("otherPermissionTypeArray", SenderScreenLambda.otherPermissionTypeArrayType),
            xu.c_2.F("appType", SenderScreenLambda.appTypeType),
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    /**
     * permissionTypeArray and appType are required and throw when absent, while
     * otherPermissionTypeArray may stay null. Both arrays are read with the same nav type.
     */
    override fun parseArgs(bundle: Bundle?): PermissionScreenArgs {
        val permissionTypeArray = PermissionNavTypes.permissionTypeArrayNavType
            .f(bundle, "permissionTypeArray") as Array<PermissionType>?
            ?: throw RuntimeException("'permissionTypeArray' argument is mandatory, but was not present!")
        val otherPermissionTypeArray = PermissionNavTypes.permissionTypeArrayNavType
            .f(bundle, "otherPermissionTypeArray") as Array<PermissionType>?
        val appType = PermissionNavTypes.appTypeNavType.f(bundle, "appType") as AppType?
            ?: throw RuntimeException("'appType' argument is not mandatory and not nullable but was not present!")
        return PermissionScreenArgs(permissionTypeArray, otherPermissionTypeArray, appType)
    }

    @Composable
    override fun zw.c_2<PermissionScreenArgs>.Content() {
        val scope = this as zw.f_2<*>
        val dependencies = scope.f()
        val args = scope.i() as PermissionScreenArgs
        // javaObjectType yields the boxed java.lang.Boolean class, not the primitive boolean class
        // that Boolean::class.java would give.
        val resultNavigator = d00.a_2.Z(scope.e(), Boolean::class.javaObjectType, scope.d(), scope.a())
        ScreenComposables.requestSharePermissions(
            permissionTypeArray = args.permissionTypeArray,
            otherPermissionTypeArray = args.otherPermissionTypeArray,
            appType = args.appType,
            resultNavigator,
            dependencies.c(PermissionRequestApi::class) as PermissionRequestApi,
        )
    }
}
