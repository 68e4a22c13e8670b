package common

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The app's coroutine dispatchers as the dependency graph hands them out: the default dispatcher
 * for the callers' own work, IO for disk and network. [id] is the binding that asked for them
 * (the generated code passes it); every binding gets the same dispatchers.
 */
class DispatcherProvider(val id: Int) : EventLogger(), dispatchers.DispatcherProvider {
    override val io: CoroutineDispatcher get() = backgroundDispatcher
}
