/*
 * Registers the speed test screen under the fixed route "speed_test_screen", with no arguments or
 * deep links. Content passes SpeedTestScreen the plain navController, the AdEventListener and
 * WindowSize from the container, and a recipient for Boolean results from PopupScreenDestination.
 */
package app.ui.screens4

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.Destination
import app.contract.Session
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import recipients.resultRecipient
import scope.NavContentScope
import shared.SpeedTestScreen

object SpeedTestScreenDestination : ScreenDestination, Session, Destination {
    override val route: String = "speed_test_screen"

    override val destinationType: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.Content() {
        val container = dependencies()
        SpeedTestScreen(
            navController = navController,
            billingService = container.require(AdEventListener::class),
            popupResult = resultRecipient(
                PopupScreenDestination::class.java,
                Boolean::class.javaObjectType,
            ),
            windowSize = container.require(WindowSize::class),
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments: List<Nothing>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val baseRoute: String
        get() = "speed_test_screen"
}
