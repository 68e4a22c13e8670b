/*
 * Registers a dialog route with one argument, customDialogData. parse reads that argument from the
 * navigation bundle and wraps it, and apply unwraps it to render the dialog. apply casts its
 * receiver to NavContentScopeImpl and its args to CustomDialogNavArgsWrapper, so it relies on
 * parse having produced those args. It builds a result navigator typed to Boolean and hands it,
 * with the data, to UiHelpers.CustomDialogContent.
 */
package app.intent

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.nav.args.CustomDialogArgs
import app.ui.helpers.UiHelpers
import navresult.createResultBackNavigator
import navscope.NavContentScope
import navscope.NavContentScopeImpl
import navstyle.RouteStyle
import ui.dialog.CustomDialogNavType

object ToastDialogDestination : IntentHandler {

    /**
     * The placeholder name must match the key read in parse and the navArgument name.
     */
    override val route: String = "toast_dialog/{customDialogData}"
    override val dialogProperties: RouteStyle = CustomDialogNavType.DEFAULT

    @Composable
    override fun NavContentScope.apply() {
        val scope = this as NavContentScopeImpl
        val customDialogData = (scope.args as CustomDialogNavArgsWrapper).customDialogData
        val resultBackNavigator = createResultBackNavigator(
            scope.destination,
            Boolean::class.javaObjectType,
            scope.navController,
            scope.navBackStackEntry
        )
        UiHelpers.CustomDialogContent(resultBackNavigator, customDialogData)
    }

    override fun parse(bundle: Bundle): Any {
        // A missing argument throws here, so a bad route fails while parsing rather than while
        // rendering.
        val customDialogData = CustomDialogArgs.customDialogData(bundle, "customDialogData")
            ?: throw RuntimeException("'customDialogData' argument is mandatory, but was not present!")
        return CustomDialogNavArgsWrapper(customDialogData)
    }

    override val key: String
        get() = "toast_dialog"

    override val items: List<String>
        get() = emptyList()
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("customDialogData") {
                type = CustomDialogArgs
            }
        )
}
