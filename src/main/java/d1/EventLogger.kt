package d1

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * What the desktop backup's screens take under this one name: the analytics their screen views go
 * to, and the dispatcher ([context]) their work runs on.
 */
class EventLogger(private val analytics: analytics.EventLogger?, val context: CoroutineContext = Dispatchers.IO) {
    fun logScreen(screenName: String) {
        analytics?.logScreen(screenName)
    }
}
