/*
 * Builds a flow from a SubscribeTopicContinuation for the topic and runs it on the background
 * dispatcher. Its events are collected in mode 1, so a Subscribed event saves the topic under the
 * subscribed_topic key. run suspends until the flow finishes.
 */
package app.home

import app.flow.FlowUtils
import app.messaging.SubscribeTopicContinuation
import app.share.ui.Dispatchers2
import com.zalrozo.beam.dashboard.activities.home.HomeViewModel

class ObserveTopicJob(
    private val viewModel: HomeViewModel,
    private val topic: String
) {
    suspend fun run() {
        FlowUtils.withDispatcher(
            FlowUtils.fromBlock(
                SubscribeTopicContinuation(
                    viewModel.topicRepository,
                    topic,
                    null
                )
            ),
            Dispatchers2.background
        ).collect(
            collector = SubscriptionStateCollector(
                viewModel,
                topic,
                1
            )
        )
    }
}
