package sessions

import android.util.Log

/**
 * The session lifecycle service reported a new session id. Nothing in the app subscribes to
 * session changes (Firebase is a stand-in here), so the update is logged.
 */
fun notifySessionUpdate(sessionId: String) {
    Log.d("SessionLifecycleClient", "Session updated: $sessionId")
}
