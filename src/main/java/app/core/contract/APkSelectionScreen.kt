/*
 * Registers a navigation destination with a fixed route and no arguments or deep links. Its
 * content resolves a WindowSize and a SenderDashboardViewModel from buildDependencies. It passes
 * them, with a back navigator for Boolean results, to ScreenComposables.showSenderDashboard.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import app.backresult.StateFlowFactory
import navscope.NavContentScope
import screens.ScreenComposables
import app.ui3.WindowSize

object APkSelectionScreen : CombinedContract {
    override val route: String = "a_p_k_selection_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val dependencies = buildDependencies()
        val windowSize = dependencies.resolve(WindowSize::class)
        val viewModel = dependencies.resolve(SenderDashboardViewModel::class)
        // The navigator is keyed on this object and typed with the boxed Boolean class, because
        // javaObjectType yields java.lang.Boolean rather than the primitive type.
        val backNavigator = StateFlowFactory.resultBackNavigator(
            this@APkSelectionScreen,
            Boolean::class.javaObjectType,
            navController,
            navBackStackEntry
        )
        ScreenComposables.showSenderDashboard(viewModel, windowSize, backNavigator)
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments: List<Nothing>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val baseRoute: String
        get() = "a_p_k_selection_screen"

}
