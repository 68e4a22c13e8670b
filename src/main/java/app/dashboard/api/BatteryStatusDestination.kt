package app.dashboard.api

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contract.DefaultPolicy
import app.contract.Destination
import app.contract.PresentationStyle
import app.contract.Session
import navigation.NavContentScope
import navigation.NavContentScopeImpl
import status.BatteryStatusScreen

object BatteryStatusDestination : DashboardApi, Session, Destination {

    override val key: String
        get() = "battery_status"

    /**
     * This destination takes no arguments, so the bundle is ignored and Unit stands in for parsed
     * args.
     */
    override fun parse(bundle: Bundle?): Any? {
        return Unit
    }

    @Composable
    override fun NavContentScope.apply() {
        BatteryStatusScreen(navigator = (this as NavContentScopeImpl).navigator())
    }

    override fun getArguments(): List<Nothing> = emptyList()

    override fun getItems(): List<Nothing> = emptyList()

    /**
     * With no arguments, the route is the bare key.
     */
    override fun getRoute(): String = key

    override val policy: PresentationStyle
        get() = DefaultPolicy
}
