package androidx.lifecycle

import app.transfer6.DataSenderRepository

/**
 * The sender's discovery observer (DataSenderRepository's, kind 1), on the application's lifecycle
 * while the discovery runs: the app's return to the foreground, after it went to the background,
 * starts the discovery again, as the Wi-Fi may have changed while it was away.
 */
class o_2(private val repository: DataSenderRepository, private val kind: Int) : DefaultLifecycleObserver {
    private var stopped = false

    override fun onStop(owner: LifecycleOwner) {
        stopped = true
    }

    override fun onStart(owner: LifecycleOwner) {
        if (stopped) {
            stopped = false
            repository.launchDiscovery()
        }
    }
}
