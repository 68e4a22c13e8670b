package com.zalrozo.beam.dashboard.activities.home

import app.messaging.TopicManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Subscribes this device to the messaging topic (the app's language, e.g. "english") and calls
 * onComplete once the subscription went through; a failed one leaves the saved topic as it was.
 */
suspend fun TopicManager.firebaseSubscribe(topicName: String, onComplete: () -> Unit) {
    val subscribed = suspendCancellableCoroutine { continuation ->
        messaging.subscribeToTopic(topicName).addOnCompleteListener { continuation.resume(it.isSuccessful) }
    }
    if (subscribed) onComplete()
}

/**
 * Leaves the previously saved topic when the language changed; onComplete then subscribes the new
 * one (newTopic).
 */
suspend fun TopicManager.unsubscribeAsync(previousTopic: String, newTopic: String, onComplete: () -> Unit) {
    suspendCancellableCoroutine { continuation ->
        messaging.unsubscribeFromTopic(previousTopic).addOnCompleteListener { continuation.resume(it.isSuccessful) }
    }
    // newTopic is wanted either way: a failed unsubscribe only leaves the old topic behind.
    onComplete()
}
