package callbacks

/** Told of each broadcast that a kind-0 AppBroadcastReceiver receives. */
interface ReceiverCallback {
    fun onBroadcast()
}
