/*
 * Collects the view model's event flow with collectLatest and passes each UI event to an intent
 * handler for the fragment; a newer event cancels a still-running handler call.
 */
package app.push

import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

internal class PushNotificationEventCollector(private val fragment: PushNotificationFragment) {
    suspend operator fun invoke(scope: CoroutineScope) = fragment.viewModel.eventFlow.asSharedFlow().collectLatest(PushNotificationIntentHandler(fragment, scope)::invoke)
}
