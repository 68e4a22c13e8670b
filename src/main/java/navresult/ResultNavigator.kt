package navresult

import androidx.compose.runtime.Composer

/**
 * Lets a dialog or screen send a result back to the screen that opened it
 * (see ResultBackNavigatorImpl).
 */
interface ResultNavigator {
    /** Observes the back stack entry the result is delivered through, while in composition. */
    fun registerObserver(composer: Composer, changed: Int)
}
