package flow

import kotlinx.coroutines.flow.SharedFlow

/** A read-only view of the one-time events of [flow]: its holders collect them but cannot emit. */
class ReadonlyEventFlow<T>(flow: SharedFlow<T>) : SharedFlow<T> by flow
