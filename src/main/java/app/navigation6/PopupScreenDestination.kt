/*
 * Declares a popup destination styled by PolicyLimits.DEFAULT that carries a
 * ComposeDialogConfiguration in its single path argument. The host decodes that argument with
 * composeDialogConfigurationNavType, and parse wraps it in PopupDialogArgs. apply renders
 * PopupScreen with that configuration and a back navigator that can hand a Boolean to the previous
 * entry.
 */
package app.navigation6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.arguments.ComposeUtils
import app.backresult.StateFlowFactory
import app.bundle.composeDialogConfigurationNavType
import app.contract.PolicyLimits
import app.navscope.NavContentScope
import app.navscope.NavContentScopeImpl
import app.routing.CapitalizationMapper
import com.ramcosta.composedestinations.spec.DestinationStyle

object PopupScreenDestination : NavDestination {
    override val route: String = "popup_screen/{dialog}"

    override val policy: DestinationStyle = PolicyLimits.DEFAULT

    @Composable
    override fun NavContentScope.apply() {
        val impl = this as NavContentScopeImpl
        // The cast expects the PopupDialogArgs produced by parse; any other type throws
        // ClassCastException.
        val args_dialog = (impl.args as PopupDialogArgs).dialog
        // The back navigator is bound to this destination and its back-stack entry, so the Boolean
        // it sends is tied to this popup's place in the back stack.
        CapitalizationMapper.PopupScreen(
            removeScreenOnWeb = StateFlowFactory.resultBackNavigator(
                impl.destination,
                Boolean::class.javaObjectType,
                impl.navController,
                impl.navBackStackEntry
            ),
            composeDialogConfiguration = args_dialog
        )
    }

    override val deepLinks: List<NavDeepLink>
        get() = listOf()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            ComposeUtils.namedArgument("dialog") {
                type = composeDialogConfigurationNavType
            }
        )

    override fun parse(bundle: Bundle?): PopupDialogArgs{
        // A null bundle throws NullPointerException, and a missing dialog raises the
        // RuntimeException, since the argument is neither nullable nor defaulted.
        val dialog = composeDialogConfigurationNavType.get(bundle!!, "dialog")
            ?: throw RuntimeException("'dialog' argument is mandatory, but was not present!")
        return PopupDialogArgs(dialog)
    }

    val name: String = "popup_screen"
}
