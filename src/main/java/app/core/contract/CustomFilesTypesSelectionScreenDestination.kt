/*
 * Declares an argument-free navigation destination whose apply shows
 * ScreenComposables.SenderDashboardScreen. A SenderDashboardViewModel and a WindowSize are
 * resolved from koinScope(). A result navigator built for this destination and typed to Boolean is
 * passed to the screen.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import app.backresult.StateFlowFactory
import app.ui.screens.ScreenComposables
import scope.NavContentScope

object CustomFilesTypesSelectionScreenDestination : AnimationEndReason, app.contract.Destination {
    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<Nothing> = emptyList()

    override fun parse(bundle: Bundle?) {}

    /**
     * route and baseRoute are equal because no argument placeholders follow the name.
     */
    override val route = "custom_files_types_selection_screen"

    override val baseRoute = "custom_files_types_selection_screen"

    override val destinationType = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() { val navContentScope = this
        // koinScope() is called once, and the same scope serves both lookups below.
        val koinScope = navContentScope.koinScope()

        ScreenComposables.SenderDashboardScreen(
            senderDashboardViewModel = koinScope
                .get(SenderDashboardViewModel::class),
            windowSize = koinScope.get(WindowSize::class),
            resultNavigator = StateFlowFactory.resultBackNavigator(
                this@CustomFilesTypesSelectionScreenDestination,
                Boolean::class.javaObjectType,
                navContentScope.navController(),
                navContentScope.navBackStackEntry
            ),
        )
    }
}
