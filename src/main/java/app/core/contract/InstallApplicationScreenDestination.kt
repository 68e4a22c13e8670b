/*
 * Declares the argument-free install_application_screen destination. Its apply shows the
 * InstallApplicationScreen from app.ui.shared with navigationController(), a WindowSize and an
 * AdEventListener resolved from koinScope(), and view passed as null.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.ui3.WindowSize
import app.ui.shared.ScreenComposables
import ads.AdEventListener
import com.ramcosta.composedestinations.spec.DestinationStyle
import scope.NavContentScope

object InstallApplicationScreenDestination : AnimationEndReason, app.contract.Destination {
    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<Nothing> = emptyList()

    override fun parse(bundle: Bundle?) {}

    override val route = "install_application_screen"

    override val baseRoute = "install_application_screen"

    override val destinationType = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() { val navContentScope = this
        val koinScope = navContentScope.koinScope()

        // Unlike the dialog destinations, this screen gets navigationController() rather than
        // navController() and is given no result navigator.
        ScreenComposables.InstallApplicationScreen(
            navigationController = navContentScope.navigationController(),
            windowSize = koinScope.get(WindowSize::class),
            adEventListener = koinScope.get(AdEventListener::class),
            view = null
        )
    }
}
