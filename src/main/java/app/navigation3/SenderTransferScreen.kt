/*
 * Declares the sender transfer destination, which carries a whole SenderTransferScreenArgs in one
 * path segment. createRoute serializes and encodes the args, and the senderTransferArgsType
 * navArgument reads them back. parse wraps them in SenderTransferScreenNavArgs, and apply passes
 * them on with the NavController, AdEventListener and WindowSize.
 */
package app.navigation3

import ads.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs
import app.navigation3.SenderTransferScreen as SenderTransferScreenContent
import content.toDestination
import contract.BackStackRoute
import encoding.UrlEncoder
import navscope.NavContentScope
import navscope.NavContentScopeImpl
import navtypes.senderTransferArgsType
import app.ui3.WindowSize

data object SenderTransferScreen : NavTarget {

    // Builds the route with the arguments serialized and URL-encoded
    fun createRoute(senderTransferScreenArgs: SenderTransferScreenArgs): BackStackRoute {
        // This uses stringSerializer on the same type object the argument is declared with, so the
        // written and read forms match. The encoding keeps the result inside one path segment.
        return "sender_transfer_screen/${UrlEncoder.encode(senderTransferArgsType.stringSerializer.encode(senderTransferScreenArgs))}".toDestination()
    }

    /**
     * The concatenation gives sender_transfer_screen/{senderTransferScreenArgs}, and the strings
     * built by createRoute follow this shape.
     */
    override val route: String = "sender_transfer_screen" + "/{senderTransferScreenArgs}"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    override val items: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("senderTransferScreenArgs") {
                type = senderTransferArgsType
            },
        )

    /**
     * If no value was decoded, this throws instead of building args with a null field.
     */
    override fun parse(arguments: Bundle?): SenderTransferScreenNavArgs = SenderTransferScreenNavArgs(
        senderTransferScreenArgs = senderTransferArgsType.read(
            arguments,
            "senderTransferScreenArgs",
        ) ?: throw RuntimeException("'senderTransferScreenArgs' argument is mandatory, but was not present!"),
    )

    override val key: String = "sender_transfer_screen"

    @Composable
    override fun NavContentScope.apply() {

        // Only the scope class is checked; the args type is erased.
        val scope = this as NavContentScopeImpl<SenderTransferScreenNavArgs>
        val koin = scope.koinScope()
        val senderTransferScreenArgs = scope.args.senderTransferScreenArgs

        SenderTransferScreenContent(
            navController = scope.navController(),
            senderTransferScreenArgs = senderTransferScreenArgs,
            eventListener = koin.get(AdEventListener::class),
            windowSize = koin.get(WindowSize::class),
        )
    }
}
