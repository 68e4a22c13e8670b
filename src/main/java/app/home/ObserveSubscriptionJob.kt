/*
 * Builds a flow from an UnsubscribeTopicContinuation for the topic and runs it on the background
 * dispatcher. Its events are collected in mode 0, which subscribes to secondTopic on an error or
 * an unsubscribed state. run suspends until that flow completes.
 */
package app.home

import app.flow.FlowUtils
import app.messaging.UnsubscribeTopicContinuation
import app.share.ui.Dispatchers2
import com.zalrozo.beam.dashboard.activities.home.HomeViewModel

class ObserveSubscriptionJob(
    private val viewModel: HomeViewModel,
    private val topic: String,
    private val secondTopic: String
) {
    suspend fun run() {

        FlowUtils.withDispatcher(
            FlowUtils.fromBlock(
                UnsubscribeTopicContinuation(
                    viewModel.topicRepository,
                    topic,
                    null
                )
            ), Dispatchers2.background
        ).collect(
            collector = SubscriptionStateCollector(
                viewModel,
                secondTopic,
                0
            )
        )
    }
}
