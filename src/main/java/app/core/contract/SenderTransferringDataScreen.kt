/*
 * Declares the sender's transferring destination, which needs one argument: a
 * SenderTransferringDataScreenArgs under the key senderTransferringDataScreenArgs. argsFrom wraps
 * it in SenderTransferringDataNavArgs. apply unwraps it and passes it to
 * ScreenComposables.SenderTransferringDataScreen, together with the nav controller and the
 * resolved WindowSize and AdEventListener.
 */
package app.core.contract

import android.os.Bundle
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenArgs
import androidx.compose.runtime.Composable
import app.ui3.WindowSize
import events.AdEventListener
import screens.ScreenComposables
import navscope.NavContentScope
import navigation.ScreenArgsKeys
import composeutil.ComposeUtils

/**
 * Transferring data screen of sender.
 */
object SenderTransferringDataScreen : BaseContract {
    /**
     * The placeholder name must match the name in arguments and the key that argsFrom reads;
     * baseRoute is this route without the placeholder.
     */
    override val route: String =
        "sender_transferring_data_screen" + "/{senderTransferringDataScreenArgs}"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val dependencies = buildDependencies()
        // If args is not a SenderTransferringDataNavArgs, this cast throws ClassCastException.
        val screenArgs = (args as SenderTransferringDataNavArgs).senderTransferringDataScreenArgs
        ScreenComposables.SenderTransferringDataScreen(
            navHostController = navController,
            screenArgs = screenArgs,
            windowSize = dependencies.resolve(WindowSize::class),
            eventsListener = dependencies.resolve(AdEventListener::class)
        )
    }

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val arguments
        get() = listOf(
            ComposeUtils.namedArgument(
                "senderTransferringDataScreenArgs",
                ScreenArgsKeys.senderTransferringDataScreenArgsType
            )
        )

    override fun argsFrom(bundle: Bundle?): SenderTransferringDataNavArgs {
        // When get yields null, the elvis throws the RuntimeException, so opening this destination
        // without the argument fails here.
        val args = ScreenArgsKeys.senderTransferringDataScreenArgsType.get(bundle, "senderTransferringDataScreenArgs") as SenderTransferringDataScreenArgs?
            ?: throw RuntimeException("'senderTransferringDataScreenArgs' argument is mandatory, but was not present!")
        return SenderTransferringDataNavArgs(args)
    }

    override val baseRoute: String
        get() = "sender_transferring_data_screen"

}
