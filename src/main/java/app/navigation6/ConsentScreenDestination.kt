/*
 * Declares a fixed route with no arguments that shows the consent screen. When composed, the
 * content casts its scope to NavContentScopeImpl to reach the navigator and the dependency lookup.
 * It takes the ad listener from the dependencies and registers for Boolean results keyed by
 * ResultDialogDestination.
 */
package app.navigation6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.contract.Destination
import app.contract.Session
import c9.AdEventListener
import com.ramcosta.composedestinations.spec.DestinationStyle
import g2.ResultRecipients
import app.ui.screens.ScreenComposables
import zw.NavContentScope
import zw.NavContentScopeImpl

object ConsentScreenDestination : NavDestination, Session, Destination {
    override val route: String
        get() = "consent_screen"

    val name: String
        get() = "consent_screen"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    override val deepLinks: List<Any>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * With no declared arguments, parsing reads nothing and returns Unit for any bundle, null
     * included.
     */
    override fun parse(bundle: Bundle?) = run {}

    @Composable
    override fun NavContentScope.apply() = with(this as NavContentScopeImpl) {
        val dependencies = buildDependencies()

        // The dependency lookup returns an untyped value, so the listener is cast to its expected
        // type.
        ScreenComposables.showConsentScreen(
            navigator = navigator(),
            adEventListener = dependencies.get(AdEventListener::class) as AdEventListener,
            resultRecipient = ResultRecipients.resultRecipient(
                this,
                ResultDialogDestination::class.java,
                Boolean::class.javaObjectType
            )
        )
    }
}
