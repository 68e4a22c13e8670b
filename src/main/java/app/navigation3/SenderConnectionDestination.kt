/*
 * Registers the sender connection screen as a destination with no arguments. Content fetches the
 * ad listener and window size from the dependency container. It calls
 * CapitalizationMapper.showSenderConnection with the navigator, a Boolean result recipient keyed
 * by Growing and no activation code callback. Implementing Destination lets the app's navigator
 * interfaces open it by route.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ads.AdEventListener
import app.ui3.WindowSize
import app.util.CapitalizationMapper
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Navigation destination for Sender Connection screen.
 * Base route: "sender_connection_screen"
 */
object SenderConnectionDestination : DirectionDestinationSpec, app.contract.Destination {
    override val baseRoute = "sender_connection_screen"

    override val route = "sender_connection_screen"

    override val style: DestinationStyle = DestinationStyle.Default

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument> = listOf()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()
        val navigator = destinationsNavigator
        val adEventListener: AdEventListener = dependencies.require()
        val windowSize: WindowSize = dependencies.require()
        // isSenderPhone receives the Boolean result sent back from the Growing destination, the
        // same pairing that ReceiverTransferDestination uses.
        CapitalizationMapper.showSenderConnection(
            navController = navigator,
            adEventListener = adEventListener,
            windowSize = windowSize,
            isSenderPhone = resultRecipient<Growing, Boolean>(),
            onActivationCode = null,
        )
    }

    /**
     * There are no arguments, so nothing is read from the bundle.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
}
