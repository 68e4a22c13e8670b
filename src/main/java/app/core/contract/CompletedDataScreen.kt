/*
 * Declares a destination with no arguments, no deep links and the default style. Its content hands
 * AwaitHelper.showCompletedData the nav controller, plus a WindowSize and an AdEventListener
 * resolved from buildDependencies.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.DestinationStyle
import events.AdEventListener
import app.ui3.WindowSize
import navscope.NavContentScope
import awaiting.AwaitHelper

object CompletedDataScreen : CombinedContract {
    override val route: String = "completed_data_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val dependencies = buildDependencies()
        AwaitHelper.showCompletedData(
            navHostController = navController,
            windowSize = dependencies.resolve(WindowSize::class),
            eventsListener = dependencies.resolve(AdEventListener::class)
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments: List<Nothing>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * This is the same string as route, because a destination without arguments has no placeholder
     * suffix; change the two together.
     */
    override val baseRoute: String
        get() = "completed_data_screen"

}
