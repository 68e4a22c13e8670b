package threads

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The main (UI) thread's dispatcher. */
object UiDispatcher {
    val instance: CoroutineContext get() = Dispatchers.Main
}
