/*
 * Accepts a DashboardAction and discards it, for slots needing a handler.
 */
package app.ui.screens3

import app.dashboard.ui.DashboardAction

object NoOpEventConsumer : (DashboardAction) -> Unit {
    override fun invoke(p1: DashboardAction) {}
}
