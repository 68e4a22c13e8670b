/*
 * Declares a navigation destination with no arguments, whose route and key are the same fixed
 * string; apply only hands the navigator to AwaitHelper.showQrCodeReceiverScreen.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DestinationStyle
import qrcode.AwaitHelper
import destinations.NavContentScope

object QrCodeScreenReceiver : CombinedContract {

    override val route: String
        get() = "q_r_code_screen_receiver"

    override val key: String
        get() = "q_r_code_screen_receiver"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        AwaitHelper.showQrCodeReceiverScreen(navigator())
    }

    override val items: List<Any>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * With no arguments declared there is nothing to read, so parse ignores the bundle and returns
     * Unit.
     */
    override fun parse(bundle: Bundle?): Any = Unit
}
