/*
 * Handles each topic event according to a mode fixed at construction: mode 0 resubscribes, and any
 * other mode records a successful subscription.
 */
package app.home

import app.messaging.ErrorResult
import app.messaging.TopicEvent
import app.messaging.TopicState
import com.zalrozo.beam.dashboard.activities.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import storage.JsonPreferences
class SubscriptionStateCollector(
    private val viewModel: HomeViewModel,
    private val topic: String,
    private val mode: Int
) : FlowCollector<TopicEvent> {
    override suspend fun emit(value: TopicEvent) {
        handleState(value)
    }

    private fun handleState(
        state: TopicEvent
    ) {
        // Mode 0 calls subscribeToTopic on an ErrorResult or Unsubscribed and ignores everything
        // else. Any other mode, such as 1, acts only on Subscribed, saving the topic as the
        // subscribed_topic entry, which requires storage to be a JsonPreferences.
        when (mode) {
             0-> {
                when (state) {
                    is ErrorResult -> viewModel.subscribeToTopic(topic)
                    TopicState.Unsubscribed -> viewModel.subscribeToTopic(topic)
                    TopicState.Subscribed -> Unit
                    else -> Unit
                }
            }
             else-> {
                when (state) {
                    TopicState.Subscribed -> (viewModel.storage as JsonPreferences).save(topic as Any, "subscribed_topic")
                    is ErrorResult -> Unit
                    TopicState.Unsubscribed -> Unit
                    else -> Unit
                }
            }
        }
    }
}
