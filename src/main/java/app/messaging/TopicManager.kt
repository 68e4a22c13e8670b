/*
 * Holds the FirebaseMessaging instance that the topic subscribe and unsubscribe flows use.
 */
package app.messaging

import com.google.firebase.messaging.FirebaseMessaging

class TopicManager(
    val messaging: FirebaseMessaging
)
