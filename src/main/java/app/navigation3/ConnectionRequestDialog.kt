/*
 * Registers a dialog destination whose one path argument, customDialogData, is typed by
 * customDialogDataType. parse rebuilds ConnectionRequestDialogNavArgs from the Bundle, and apply
 * passes those args to showCustomDialog2 together with a navigator that can return a Boolean to
 * the caller.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.dialog.DefaultConfigProvider
import navscope.NavContentScope
import navscope.NavContentScopeImpl
import navtypes.customDialogDataType
import backnavigation.resultBackNavigator
import screens.showCustomDialog2

data object ConnectionRequestDialog : NavTarget {

    override val route: String = "connection_request_dialog/{customDialogData}"

    override val policy = DefaultConfigProvider.instance

    /**
     * read is asked for the same key the navArgument below declares, and a null result is turned
     * into an exception, so the dialog never gets a missing argument.
     */
    override fun parse(arguments: Bundle?): ConnectionRequestDialogNavArgs =
        ConnectionRequestDialogNavArgs(
            customDialogData = customDialogDataType.read(
                arguments,
                "customDialogData",
            ) ?: throw RuntimeException("'customDialogData' argument is mandatory, but was not present!"),
        )

    override val items: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("customDialogData") {
                type = customDialogDataType
            },
        )

    /**
     * This is the route with its argument placeholder removed.
     */
    override val key: String = "connection_request_dialog"

    @Composable
    override fun NavContentScope.apply() {

        // The cast checks only the scope class, since the generic argument is erased at runtime.
        // If the args had another type, the failure would show up at the field access on the next
        // line.
        val scope = this as NavContentScopeImpl<ConnectionRequestDialogNavArgs>
        val customDialogData = scope.args.customDialogData
        // Boolean::class.javaObjectType is the boxed java.lang.Boolean, not primitive boolean.
        // That is the same class token the resultRecipient calls in this package use for Boolean
        // results.
        val resultBack = resultBackNavigator(
            scope.destination(),
            Boolean::class.javaObjectType,
            scope.navController(),
            scope.backStackEntry(),
        )

        showCustomDialog2(
            resultBack = resultBack,
            customDialogData = customDialogData,
        )
    }
}
