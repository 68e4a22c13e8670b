/*
 * Suspends for one second, then calls onFinished with DismissEvent.INSTANCE; the scope argument is
 * not used.
 */
package app.launcher

import app.media.ui.DismissEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallbackLambda(
    val onFinished: (DismissEvent) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000)
        onFinished(DismissEvent.INSTANCE)
    }
}
