/*
 * Declares the general custom dialog destination. createRoute turns a CustomDialogData into the
 * single path segment of custom_dialog/{customDialogData}, and the navArgument type reads that
 * segment back. parse wraps the value in CustomDialogNavArgs, and apply shows it through the
 * aliased showCustomDialog2 with a Boolean result navigator. Routes built by createRoute use
 * customDialogDataType's own serializer, so the written and read forms come from one type object.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData
import content.toDestination
import contract.BackStackRoute
import app.dialog.DefaultConfigProvider
import encoding.UrlEncoder
import navscope.NavContentScope
import navscope.NavContentScopeImpl
import navtypes.customDialogDataType
import backnavigation.resultBackNavigator
import screens.showCustomDialog2 as CustomDialogContent

data object CustomDialog : NavTarget {

    // Builds the route with the dialog data serialized and URL-encoded
    fun createRoute(customDialogData: CustomDialogData): BackStackRoute {
        // The encoding keeps the serialized text inside the one {customDialogData} segment of
        // route, so the string still matches that pattern. toDestination then wraps the string as
        // a BackStackRoute.
        return "custom_dialog/${UrlEncoder.encode(customDialogDataType.serializer.encode(customDialogData))}".toDestination()
    }

    override val route: String = "custom_dialog/{customDialogData}"

    override val policy = DefaultConfigProvider.instance

    override val items: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("customDialogData") {
                type = customDialogDataType
            },
        )

    /**
     * If read gives null for customDialogData, this throws before any content is shown.
     */
    override fun parse(arguments: Bundle?): CustomDialogNavArgs = CustomDialogNavArgs(
        customDialogData = customDialogDataType.read(
            arguments,
            "customDialogData",
        ) ?: throw RuntimeException("'customDialogData' argument is mandatory, but was not present!"),
    )

    override val key: String = "custom_dialog"

    @Composable
    override fun NavContentScope.apply() {

        // Only the NavContentScopeImpl class is checked here. A wrong args type would fail later,
        // at the args access.
        val scope = this as NavContentScopeImpl<CustomDialogNavArgs>
        val customDialogData = scope.args.customDialogData
        // The Boolean class token is boxed so it fits the same form as the Boolean resultRecipient
        // calls.
        val resultBack = resultBackNavigator(
            scope.destination(),
            Boolean::class.javaObjectType,
            scope.navController(),
            scope.backStackEntry(),
        )

        CustomDialogContent(
            resultBack = resultBack,
            customDialogData = customDialogData,
        )
    }
}
