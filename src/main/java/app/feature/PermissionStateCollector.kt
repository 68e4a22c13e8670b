/*
 * Suspends while collecting the view model's results flow into an EventCollector built from the
 * item, error and completion handlers and the constant 5.
 */
package app.feature

import app.animation.EventCollector
import com.zalrozo.permission.screen.PermissionsViewModel
import app.dispatch2.m_2

internal class PermissionStateCollector(
    private val viewModel: PermissionsViewModel,
    private val onItem: m_2,
    private val onError: m_2,
    private val onComplete: m_2
) {
    suspend fun collect() {
        viewModel.results.collect(
            EventCollector(onItem, onError, onComplete, 5)
        )
    }
}
