/*
 * Registers the network consent screen under the fixed route "network_consent", with no arguments
 * or deep links. Content passes ConsentScreen the plain navController, the AdEventListener from
 * the container and a recipient for results from PermissionScreenDestination.
 */
package app.ui.screens4

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.spec.DestinationStyle
import consent.ConsentScreen
import app.contract.Destination
import app.contract.Session
import recipients.resultRecipient
import scope.NavContentScope

object NetworkConsentDestination : ScreenDestination, Session, Destination {
    override val route: String = "network_consent"

    override val destinationType: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.Content() {
        val container = dependencies()
        ConsentScreen(
            navController = navController,
            billingService = container.require(AdEventListener::class),
            permissionResult = resultRecipient(PermissionScreenDestination::class.java, Boolean::class.javaObjectType),
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments: List<Nothing>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val baseRoute: String
        get() = "network_consent"
}
