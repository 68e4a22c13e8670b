package flow

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of [flow]: its holders read and collect the value but cannot set it. */
class ReadonlyStateFlow<T>(flow: StateFlow<T>) : StateFlow<T> by flow
