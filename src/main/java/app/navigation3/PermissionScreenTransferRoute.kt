package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import app.sender.ui.SenderScreenLambda
import navtypes.PermissionNavTypes
import permissionapi.PermissionRequestApi
import permissionscreen.ScreenComposables

object PermissionScreenTransferRoute : ScreenRoute<PermissionScreenTransferArgs> {
    override val key = "permission_screen_transfer"
    override val pageType = ax.c_2.b
    /**
     * buildUri writes this exact layout, so renaming a placeholder here means changing the
     * matching literal in buildUri too.
     */
    override val routePattern = "$key/{permissionTypeArray}?" +
        "otherPermissionTypeArray={otherPermissionTypeArray}" +
        "&appType={appType}"

    override val arguments
        get() = listOf(
            xu.c_2.F("permissionTypeArray", SenderScreenLambda.transferPermissionTypeArrayType),
            xu.c_2.F("otherPermissionTypeArray", SenderScreenLambda.transferOtherPermissionTypeArrayType),
            xu.c_2.F("appType", SenderScreenLambda.transferAppTypeType),
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    // Direction to this screen with the given arguments serialized into the route.
    fun buildUri(
        permissionTypeArray: Array<PermissionType>,
        otherPermissionTypeArray: Array<PermissionType>? = null,
        appType: AppType = AppType.SHARE,
    ): ax.j_2 {
        // Both arrays go through the same encoder, matching parseArgs, which decodes both with
        // permissionTypeArrayNavType. A null otherPermissionTypeArray is still passed to the
        // encoder.
        val permissionTypeArrayStr = vw.a_2.g(permissionTypeArray)
        val otherPermissionTypeArrayStr = vw.a_2.g(otherPermissionTypeArray)
        val appTypeStr = uw.b_2.g(appType)
        // For example, with only a permission array given, the query still carries both keys:
        // otherPermissionTypeArray for the null default and appType for SHARE.
        return y8.w_2.a(
            "$key/$permissionTypeArrayStr" +
                "?otherPermissionTypeArray=$otherPermissionTypeArrayStr" +
                "&appType=$appTypeStr"
        )
    }

    /**
     * Mirrors buildUri: permissionTypeArray and appType must be present or this throws, and
     * otherPermissionTypeArray may stay null.
     */
    override fun parseArgs(bundle: Bundle?): PermissionScreenTransferArgs {
        val permissionTypeArray = PermissionNavTypes.permissionTypeArrayNavType
            .f(bundle, "permissionTypeArray") as Array<PermissionType>?
            ?: throw RuntimeException("'permissionTypeArray' argument is mandatory, but was not present!")
        val otherPermissionTypeArray = PermissionNavTypes.permissionTypeArrayNavType
            .f(bundle, "otherPermissionTypeArray") as Array<PermissionType>?
        val appType = PermissionNavTypes.appTypeNavType.f(bundle, "appType") as AppType?
            ?: throw RuntimeException("'appType' argument is not mandatory and not nullable but was not present!")
        return PermissionScreenTransferArgs(permissionTypeArray, otherPermissionTypeArray, appType)
    }

    @Composable
    override fun zw.c_2<PermissionScreenTransferArgs>.Content() {
        val scope = this as zw.f_2<*>
        val dependencies = scope.f()
        val args = scope.i() as PermissionScreenTransferArgs
        // Uses the boxed java.lang.Boolean class via javaObjectType, as PermissionScreenRoute
        // does.
        val resultNavigator = d00.a_2.Z(scope.e(), Boolean::class.javaObjectType, scope.d(), scope.a())
        ScreenComposables.requestSharePermissionsWithCallback(
            permissionTypeArray = args.permissionTypeArray,
            otherPermissionTypeArray = args.otherPermissionTypeArray,
            appType = args.appType,
            resultNavigator,
            dependencies.c(PermissionRequestApi::class) as PermissionRequestApi,
        )
    }
}
