/*
 * Registers the data usage screen as a navigation destination whose route is the fixed string
 * "data_usage_screen", with no arguments or deep links. When shown, Content looks up WindowSize
 * and AdEventListener in the dependency container and hands them, together with the destinations
 * navigator, to DataUsageScreen.
 */
package app.ui.screens4

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.Destination
import app.contract.Session
import com.ramcosta.composedestinations.spec.DestinationStyle
import datausage.DataUsageScreen
import app.ui3.WindowSize
import scope.NavContentScope

object DataUsageScreenDestination : ScreenDestination, Session, Destination {
    override val route: String = "data_usage_screen"

    override val destinationType: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.Content() {
        val container = dependencies()
        DataUsageScreen(
            navController = destinationsNavigator,
            windowSize = container.require(WindowSize::class),
            billingService = container.require(AdEventListener::class),
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments: List<Nothing>
        get() = emptyList()

    /**
     * There are no arguments to parse, so any bundle gives Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val baseRoute: String
        get() = "data_usage_screen"
}
