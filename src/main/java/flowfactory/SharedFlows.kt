package flowfactory

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Builds the shared flows of one-time events (of any type: the screens' events share no type). */
object SharedFlows {
    /**
     * [MutableSharedFlow] with its defaults: each bit of [defaults] set (1 replay, 2 extra buffer
     * capacity, 4 overflow) takes the default value instead of the argument given.
     */
    fun mutableSharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int): MutableSharedFlow<Any?> =
        MutableSharedFlow(
            if (defaults and 1 != 0) 0 else replay,
            if (defaults and 2 != 0) 0 else extraBufferCapacity,
            if (defaults and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow
        )
}
