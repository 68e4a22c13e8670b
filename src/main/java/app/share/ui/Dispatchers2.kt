package app.share.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers work is moved to off the main thread. */
object Dispatchers2 {
    /** For blocking disk and network work. */
    val IO: CoroutineDispatcher
        get() = Dispatchers.IO

    /** For CPU work in the background. */
    val background: CoroutineDispatcher
        get() = Dispatchers.Default
}
