package app.core.contract

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import app.ui3.WindowSize
import scope.NavContentScope
import viewmodel.ViewModelScopes

/**
 * Navigation entry for the sender dashboard. Like SenderConnectionScreen it has no arguments, so
 * route and base route match and parse ignores the bundle.
 */
object SenderDashboardScreen : AnimationEndReason {
    override val route = "sender_dashboard_screen"

    override val destinationType = DestinationStyle.Default

    /**
     * The view model (the capability selection graph's), window size and ad listener come from the
     * entry's Koin scope. The dashboard's dialog, prompt and confirm results
     * (DashboardDialogDestination, DashboardPromptDestination,
     * DashboardConfirmDestination) name destinations that stand nowhere, so none is passed.
     */
    @Composable
    override fun NavContentScope.apply() { val navContentScope = this
        val koinScope = navContentScope.koinScope()
        ViewModelScopes.SenderDashboardContent(
            navContentScope.navController(),
            koinScope.get(SenderDashboardViewModel::class),
            koinScope.get(WindowSize::class),
            koinScope.get(AdEventListener::class)
        )
    }

    override val deepLinks: List<Nothing> = emptyList()

    override val arguments: List<NamedNavArgument> = emptyList()

    override fun parse(bundle: Bundle?) {}

    override val baseRoute = "sender_dashboard_screen"
}
