package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine dispatchers the app runs work on. */
interface DispatcherProvider {
    /** For blocking disk and network work. */
    val io: CoroutineDispatcher
}
