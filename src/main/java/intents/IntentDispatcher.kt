package intents

import android.content.Intent

/** Handles the intents that a kind-1 AppBroadcastReceiver receives. */
interface IntentDispatcher {
    fun dispatch(intent: Intent)
}
