package coroutines

// Names this package's callers import that are declared in another package.

typealias CoroutineLauncher = launcher.CoroutineLauncher
typealias DispatcherProvider = dispatchers.DispatcherProvider


/** The dispatcher the merge list's own scope runs on (the IO pool). */
object ViewModelDispatcher {
    val dispatcher = kotlinx.coroutines.Dispatchers.IO
}
