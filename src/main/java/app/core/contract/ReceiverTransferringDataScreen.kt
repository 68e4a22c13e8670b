/*
 * Defines a destination with no arguments for the receiver transferring-data screen. Route and key
 * share one string, and parse returns Unit because the bundle holds nothing to read.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.ui3.WindowSize
import ads.AdEventListener
import com.ramcosta.composedestinations.spec.DestinationStyle
import utils.CapitalizationMapper
import destinations.NavContentScope

object ReceiverTransferringDataScreen : CombinedContract {

    override val route: String
        get() = "receiver_transferring_data_screen"

    override val key: String
        get() = "receiver_transferring_data_screen"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val koinScope = dependencies()
        // Passes on the navigator plus a WindowSize and an AdEventListener, both fetched from the
        // dependency scope and cast. The listener is passed by name as adEventListener.
        CapitalizationMapper.showReceiverTransferringDataScreen(
            navigator(),
            koinScope.get(WindowSize::class) as WindowSize,
            adEventListener = koinScope.get(AdEventListener::class) as AdEventListener
        )
    }

    override val items: List<Any>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override fun parse(bundle: Bundle?): Any = Unit
}
