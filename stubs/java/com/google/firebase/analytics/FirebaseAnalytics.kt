// Stand-in for Firebase Analytics (`com.google.firebase.analytics.FirebaseAnalytics`): nothing is
// sent anywhere; the events the app logs are kept in order, in memory, where tests can read them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and its parameters. */
    data class Event(val name: String, val params: Map<String, Any?>)

    var collectionEnabled: Boolean = true
        private set

    fun logEvent(name: String, params: Bundle?) {
        if (!collectionEnabled) return
        val values = LinkedHashMap<String, Any?>()
        params?.keySet()?.forEach { key -> @Suppress("DEPRECATION") values[key] = params.get(key) }
        synchronized(events) { events.add(Event(name, values)) }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(userProperties) { userProperties[name] = value }
    }

    companion object {
        /** Every event logged since the process started (or since [clear]). */
        @JvmField
        val events: MutableList<Event> = ArrayList()

        @JvmField
        val userProperties: MutableMap<String, String?> = LinkedHashMap()

        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        @JvmStatic
        fun shared(): FirebaseAnalytics = instance

        @JvmStatic
        fun clear() {
            synchronized(events) { events.clear() }
        }
    }
}
