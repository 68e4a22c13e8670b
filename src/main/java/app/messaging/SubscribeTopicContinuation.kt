/*
 * Subscribes to a topic and keeps the producer open with awaitClose, so the completion listener
 * can still send SUBSCRIBED or ErrorResult before the channel closes.
 */
package app.messaging

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SubscribeTopicContinuation(
    private val manager: TopicManager,
    private val topic: String,
) {
    suspend fun invoke(scope: ProducerScope<PermissionSettingsEvent>) {
        val manager = manager.messaging
        val topic = topic
        manager.subscribeToTopic(topic)
            .addOnCompleteListener(MultiCallback(0, scope, topic))
        scope.awaitClose { }
    }
}
