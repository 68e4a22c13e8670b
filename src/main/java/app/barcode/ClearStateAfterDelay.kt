package app.barcode

import k1.h1_2
import kotlinx.coroutines.delay

class ClearStateAfterDelay(private val state: h1_2<String>) {
    suspend fun run() {
        // After five seconds the state is reset to an empty string.
        delay(5000L)
        state.value = ""
    }
}
