/*
 * Discards any DashboardAction given to it; invoking it has no effect.
 */
package app.ui.screens3

import app.dashboard.ui.DashboardAction

object NoOpResultConsumer : (DashboardAction) -> Unit {
    override fun invoke(p1: DashboardAction) {}
}
