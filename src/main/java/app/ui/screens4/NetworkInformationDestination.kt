/*
 * Registers the network information screen under the fixed route "network_information", with no
 * arguments or deep links. Content builds DataDetails from the destinations navigator and the
 * WindowSize and AdEventListener in the container. It also gives DataDetails a recipient for the
 * Boolean result of PermissionScreenDestination.
 */
package app.ui.screens4

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.Destination
import app.contract.Session
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import network.DataDetails
import recipients.resultRecipient
import scope.NavContentScope

object NetworkInformationDestination : ScreenDestination, Session, Destination {
    override val route: String = "network_information"

    override val destinationType: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.Content() {
        val container = dependencies()
        DataDetails(
            navController = destinationsNavigator,
            windowSize = container.require(WindowSize::class),
            billingService = container.require(AdEventListener::class),
            permissionState = resultRecipient(
                PermissionScreenDestination::class.java,
                Boolean::class.javaObjectType,
            ),
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments: List<Nothing>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val baseRoute: String
        get() = "network_information"
}
