/*
 * Defines a destination with no arguments and a matching route and key. It draws the receiver
 * connection screen from the navigation controller and two objects taken from the dependency
 * scope.
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.ui.shared.ScreenComposables
import app.ui3.WindowSize
import ads.AdEventListener
import com.ramcosta.composedestinations.spec.DestinationStyle
import destinations.NavContentScope

object ReceiverConnectionScreen : CombinedContract {

    override val route: String
        get() = "receiver_connection_screen"

    override val key: String
        get() = "receiver_connection_screen"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() {
        val koinScope = dependencies()
        // Unlike the other receiver screens here, this passes navController() rather than
        // navigator(). Each scope lookup is cast, so a scope that returns another type throws
        // ClassCastException.
        ScreenComposables.showReceiverConnectionScreen(
            navController(),
            koinScope.get(WindowSize::class) as WindowSize,
            koinScope.get(AdEventListener::class) as AdEventListener
        )
    }

    override val items: List<Any>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override fun parse(bundle: Bundle?): Any = Unit
}
