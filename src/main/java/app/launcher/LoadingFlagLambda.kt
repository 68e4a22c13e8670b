/*
 * Holds the progress flag true for three seconds; if cancelled during the delay, it stays true.
 */
package app.launcher

import app.flow2.ProgressState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadingFlagLambda(
    val state: ProgressState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        state.value = true
        delay(3000)
        state.value = false
    }
}
