package q2

import android.content.Intent
import android.os.Bundle
import android.util.Log

/** The older version's analytics: each event goes to the log (no analytics service here). */
object AnalyticsTracker {
    @JvmStatic fun track(name: String, params: Bundle?) { Log.i("Analytics", name + (params?.let { " $it" } ?: "")) }
    @JvmStatic fun logEvent(name: String, params: Bundle?) = track(name, params)
    fun logEventName(name: String, params: Bundle?) = track(name, params)
    @JvmStatic fun logAdEvent(name: String, params: Bundle?) = track(name, params)
    @JvmField val instance = this
    @JvmStatic fun logScreen(name: String, params: Bundle?) = track(name, params)
    @JvmStatic fun trackEvent(name: String, params: Bundle?) = track(name, params)
    @JvmStatic fun trackCustomEvent(name: String, params: Bundle?) = track(name, params)
    @JvmStatic fun logCustomEvent(name: String, params: Bundle?) = track(name, params)
    fun handleIntent(intent: Intent?) { intent?.data?.let { track("open_link", Bundle().apply { putString("uri", it.toString()) }) } }
}
