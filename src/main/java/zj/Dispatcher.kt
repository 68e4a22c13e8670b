package zj

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher that a worker or job runs its blocking work on. */
interface Dispatcher {
    val underlying: CoroutineDispatcher
}
