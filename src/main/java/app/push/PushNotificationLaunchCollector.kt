/*
 * Starts the event collector in a new coroutine on the given scope and returns its Job without
 * waiting for collection.
 */
package app.push

import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PushNotificationLaunchCollector(private val fragment: PushNotificationFragment) {
    suspend operator fun invoke(scope: CoroutineScope) = scope.launch(block = PushNotificationEventCollector(fragment)::invoke)
}
