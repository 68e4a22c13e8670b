package common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the ad and subscription view models run their work on: coroutineDispatcher for
 * their own collectors, backgroundDispatcher for disk and network work.
 */
open class EventLogger(
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
)
