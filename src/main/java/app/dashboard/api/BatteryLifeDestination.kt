/*
 * Declares the battery life destination, which takes no arguments: its route is the bare key,
 * parse ignores any bundle and returns Unit, and apply renders the battery life screen.
 */
package app.dashboard.api

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.Destination
import app.contract.Session
import app.ui.shared.BatteryLifeScreen
import com.ramcosta.composedestinations.spec.DestinationStyle
import navigation.NavContentScope
import navigation.NavContentScopeImpl

object BatteryLifeDestination : DashboardApi, Session, Destination {

    override val key: String
        get() = "battery_life"

    override fun parse(bundle: Bundle?): Any? {
        return Unit
    }

    @Composable
    override fun NavContentScope.apply() {
        // The cast throws ClassCastException for any other NavContentScope implementation, so the
        // screen gets its navigator only through the concrete scope.
        BatteryLifeScreen(navigator = (this as NavContentScopeImpl<*>).navigator())
    }

    override val arguments: List<Nothing> get() = emptyList()

    override val items: List<Nothing> get() = emptyList()

    override val route: String get() = key

    override val policy: DestinationStyle
        get() = DestinationStyle.Default
}
