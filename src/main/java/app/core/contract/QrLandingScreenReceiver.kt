/*
 * Registers a navigation destination without arguments, using one fixed string for both route and
 * key; its content is drawn by passing the navigator to ScreenComposables.showQrCodeScreen.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.ui.compose2.ScreenComposables
import com.ramcosta.composedestinations.spec.DestinationStyle
import destinations.NavContentScope

object QrLandingScreenReceiver : CombinedContract {

    override val route: String
        get() = "q_r_landing_screen_receiver"

    override val key: String
        get() = "q_r_landing_screen_receiver"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        ScreenComposables.showQrCodeScreen(navigator())
    }

    override val items: List<Any>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * The bundle is ignored and Unit is returned because this destination declares no arguments to
     * parse.
     */
    override fun parse(bundle: Bundle?): Any = Unit
}
