/*
 * Waits five seconds inside a coroutine, then empties the given string state.
 */
package app.barcode

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClearStateAfterDelay(private val state: MutableState<String>) {
    suspend fun run() {
        delay(5000L)
        state.value = ""
    }
}
