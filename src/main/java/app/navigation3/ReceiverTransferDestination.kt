/*
 * Registers the receiver transfer screen with one optional connectionData query argument carrying
 * a ReceiverConnectionData. createRoute, also reached through invoke, writes either URL-encoded
 * JSON from the custom nav type's serializer or a null marker. The navigation library parses it
 * back with that type. argsFrom rebuilds ReceiverTransferArgs from either a bundle or a
 * SavedStateHandle. Content passes the data, the ad listener, the window size and a Boolean result
 * recipient to FlowUtils.showReceiverTransfer.
 */
package app.navigation3

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.ads.AdEventListener
import app.dialogs.config.ReceiverConnectionHolder
import app.navtypes.ClassTypeInfo
import app.ui3.WindowSize
import app.util.FlowUtils
import app.util.UrlEncoder
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

/**
 * Navigation destination for Receiver Transfer screen.
 * Base route: "receiver_transfer_screen"
 */
object ReceiverTransferDestination : DestinationSpec<ReceiverTransferArgs> {
    override val baseRoute = "receiver_transfer_screen"

    override val route = "receiver_transfer_screen?connectionData={connectionData}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * nullable = true lets connectionData resolve to null, and argsFrom passes that on unchanged
     * instead of throwing.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("connectionData") { type = ReceiverConnectionHolder.receiverConnectionType; nullable = true },
        )

    @Composable
    override fun DestinationScope<ReceiverTransferArgs>.Content() {
        val dependencies = buildDependencies()
        val args = navArgs
        val adEventListener: AdEventListener = dependencies.require()
        // The Growing-keyed recipient receives a Boolean result from that destination and is
        // passed in as isSenderPhone.
        FlowUtils.showReceiverTransfer(
            navController = destinationsNavigator,
            adEventListener = adEventListener,
            isSenderPhone = resultRecipient<Growing, Boolean>(),
            connectionData = args.connectionData,
            customer = null,
            windowSize = dependencies.require<WindowSize>(),
        )
    }

    override fun argsFrom(bundle: Bundle?): ReceiverTransferArgs {
        return ReceiverTransferArgs(
            ReceiverConnectionHolder.receiverConnectionType.safeGet(bundle, "connectionData") as ReceiverConnectionData?
        )
    }

    /**
     * This path reads the same key as the bundle path but does not go through the nav type's
     * safeGet.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle) = ReceiverTransferArgs(savedStateHandle["connectionData"])

    /**
     * Navigating with ReceiverTransferArgs builds its route through createRoute.
     */
    override fun invoke(navArgs: ReceiverTransferArgs) = createRoute(navArgs.connectionData)

    fun createRoute(connectionData: ReceiverConnectionData?): Direction {
        val encodedConnectionDataArg = run {
            val navType = ReceiverConnectionHolder.receiverConnectionType
            // Null is written as the encoded null marker so it survives the route
            if (connectionData == null) "%02null%03"
            else {
                // The serializer is cast to the concrete class info so that toJson accepts a
                // ReceiverConnectionData. The JSON is URL-encoded because it sits inside a query
                // value.
                @Suppress("UNCHECKED_CAST")
                UrlEncoder.encode((navType.stringSerializer as ClassTypeInfo<ReceiverConnectionData>).toJson(connectionData))
            }
        }
        return Direction("receiver_transfer_screen?connectionData=$encodedConnectionDataArg")
    }
}
