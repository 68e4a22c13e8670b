/*
 * Declares a dialog destination whose single argument, a CustomDialogData, travels inside the
 * route string. buildRoute serializes the data and URL-encodes it into the path segment. The
 * declared navigation argument uses the same codec, so parse can read the value back from the
 * bundle and wrap it in CustomDialogNavArgs. When shown, the content reads those parsed args and
 * passes the data and a Boolean result navigator to the dialog composable.
 */
package app.navigation6

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.DialogBuilder as NavDirection
import app.contract.PolicyLimits
import app.bundle.CustomDialogArgCodec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData
import app.backresult.StateFlowFactory as ResultNavigators
import androidx.navigation.NamedNavArgument
import app.serialization.ClassTypeInfo
import app.ui.screens.CustomDialog
import app.ui.screens.ScreenComposables
import encoding.UrlEncoder
import xu.ComposeUtils
import navigation.CoroutineHelper as Directions
import zw.NavContentScope
import zw.NavContentScopeImpl

object CustomDialogDestination : NavDestination {
    const val ROUTE = "custom_dialog/{customDialogData}"

    /**
     * Exposed as the dialog style through policy, so this destination is presented with
     * PolicyLimits.DEFAULT rather than DestinationStyle.Default.
     */
    @JvmField
    val navCategory = PolicyLimits.DEFAULT

    /**
     * The encoded value fills the {customDialogData} slot of ROUTE. URL encoding keeps characters
     * of the serialized form from being read as path or query separators.
     */
    @JvmStatic
    fun buildRoute(
        customDialogData: CustomDialogData
    ): NavDirection {
        return Directions.create(
            "custom_dialog" +
                    "/" + UrlEncoder.encode(
                (CustomDialogArgCodec.navType.serializer as ClassTypeInfo).serialize(
                    customDialogData
                )
            )
        )
    }

    override val route: String
        get() = ROUTE

    val name: String
        get() = "custom_dialog"

    override val policy: DestinationStyle
        get() = navCategory

    override val deepLinks: List<Any>
        get() = emptyList()

    /**
     * This must use the same nav type as buildRoute's serializer, or parse could not decode what
     * buildRoute wrote.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            ComposeUtils.navArgument(
                "customDialogData",
                CustomDialogArgCodec.navType
            )
        )

    /**
     * The bundle is passed on without a null check, so how a null bundle is handled is left to the
     * nav type's get.
     */
    override fun parse(bundle: Bundle?): CustomDialogNavArgs {
        val customDialogData: CustomDialogData? =
            CustomDialogArgCodec.navType.get(
                bundle,
                "customDialogData"
            ) as CustomDialogData?

        if (customDialogData == null) {
            // A dialog without its data cannot be drawn, so a missing value fails fast instead of
            // rendering.
            throw RuntimeException("'customDialogData' argument is mandatory, but was not present!")
        }

        return CustomDialogNavArgs(
            customDialogData
        )
    }

    @Composable
    override fun NavContentScope.apply() = with(this as NavContentScopeImpl) {
        // The args here are the CustomDialogNavArgs built by parse, so the cast matches as long as
        // parse stays the argument source.
        val data = (args as CustomDialogNavArgs).customDialogData

        // The Boolean result goes back to the previous entry. Recipients must ask for
        // CustomDialogDestination with the same Boolean object type, as MediaGroupDestination and
        // JalneRoPreviewDestination do.
        val resultNavigator = ResultNavigators.resultBackNavigator(
            destination,
            Boolean::class.javaObjectType,
            navController,
            navBackStackEntry
        )

        ScreenComposables.CustomDialog(
            resultNavigator,
            data
        )
    }
}
