package app.flow

import kotlinx.coroutines.flow.SharedFlow

/**
 * A shared flow seen read-only: its callers wrap the mutable flow they keep, so that only they emit.
 */
class Flow2<T>(flow: SharedFlow<T>) : SharedFlow<T> by flow
