/*
 * Sends events to Firebase Analytics for two EventLogger interfaces by turning each parameter map
 * into a Bundle. Screen views go through the same path as a "screen_view" event.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import tracking.EventLogger

class FirebaseEventLogger(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseDynamicLinks: FirebaseDynamicLinks
) : EventLogger, analytics.EventLogger {

    override fun logEvent(event: String, parameters: Map<String, Any?>) {
        // Each map entry becomes a Pair spread into bundleOf; for example, mapOf("a" to 1) gives a
        // Bundle with key "a" holding 1. bundleOf throws for value types a Bundle cannot hold.
        firebaseAnalytics.logEvent(
            event,
            androidx.core.os.bundleOf(
                *parameters
                    .toList()
                    .toTypedArray()
            )
        )
    }

    /**
     * The one name fills both screen_name and screen_class.
     */
    fun logScreenView(screenName: String) {
        logEvent(
            event = "screen_view",
            parameters = mapOf(
                "screen_name" to screenName,
                "screen_class" to screenName
            )
        )
    }

    /** A screen view, under the name the screens' analytics give it. */
    override fun logScreen(screenName: String) = logScreenView(screenName)
}
