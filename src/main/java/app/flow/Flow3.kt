package app.flow

import kotlinx.coroutines.flow.StateFlow

/**
 * A state flow seen read-only: its callers wrap the mutable flow they keep, so that only they set it.
 */
class Flow3<T>(flow: StateFlow<T>) : StateFlow<T> by flow
