/*
 * Registers the receiver connection screen as a destination with no arguments. Content fetches the
 * window size and ad listener from the dependency container. It passes them, with the nav
 * controller and a null fourth argument, to AwaitHelper.showReceiverConnection.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ads.AdEventListener
import app.await.AwaitHelper
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Navigation destination for Receiver Connection screen.
 * Base route: "receiver_connection_screen"
 */
object ReceiverConnectionDestination : DirectionDestinationSpec {
    override val baseRoute = "receiver_connection_screen"

    override val route = "receiver_connection_screen"

    override val style: DestinationStyle = DestinationStyle.Default

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument> = listOf()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()
        val windowSize: WindowSize = dependencies.require()
        val adEventListener: AdEventListener = dependencies.require()
        // This call passes navController rather than destinationsNavigator. Its arguments are
        // positional, so their order must match the parameters of showReceiverConnection.
        AwaitHelper.showReceiverConnection(
            navController,
            windowSize,
            adEventListener,
            null,
        )
    }

    /**
     * The route declares no arguments, so nothing is read from the bundle.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
}
