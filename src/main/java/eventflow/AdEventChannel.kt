package eventflow

import ads.FullScreenAdEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The events of one full-screen ad controller. Sending never suspends: with no room, the
 * overflow policy decides (DROP_OLDEST keeps the newest event); one collector receives each event.
 */
class AdEventChannel(onBufferOverflow: BufferOverflow) {
    private val channel = Channel<FullScreenAdEvent>(Channel.RENDEZVOUS, onBufferOverflow)

    fun send(event: FullScreenAdEvent) {
        channel.trySend(event)
    }

    /** The events as a flow, each received by one collector. */
    fun receiveAsFlow(): Flow<FullScreenAdEvent> = channel.receiveAsFlow()
}
