/*
 * Runs a callback through the host's throttle, wrapped in an ActionRunnable tagged 21 for kind 0
 * and 22 for any other kind.
 */
package composeui

import actions.ActionRunnable
import app.navigation.ActionThrottle

class DelegatedAction(
    private val host: ActionThrottle,
    private val callback: (Any?) -> Unit,
    private val kind: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (kind) {
            0 -> {
                host.invokeThrottled(ActionRunnable(callback, 21))
            }

            else -> {
                host.invokeThrottled(ActionRunnable(callback, 22))
            }
        }
    }
}
