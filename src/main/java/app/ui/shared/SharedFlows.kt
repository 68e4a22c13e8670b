package app.ui.shared

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** kotlinx.coroutines' shared flow factory, under the name the callers use. */
object SharedFlows {
    /**
     * A shared flow replaying [replay] values, buffering [extraBufferCapacity] more and handling
     * overflow with [onBufferOverflow]; [mask] is the default-argument mask of the compiled call.
     */
    @JvmStatic
    fun y(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow, mask: Int): MutableSharedFlow<Any?> =
        MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)
}
