/*
 * Works on a shared MutableState chosen by mode: mode 0 returns the value as a List, mode 2 sets
 * it to false, and mode 1 or any other mode sets it to true and returns Unit.
 */
package app.compose.lambda

import androidx.compose.runtime.MutableState

class ToggleAction(
    val state: MutableState<Any?>,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> state.value as List<*>
            1 -> {
                state.value = true
                Unit
            }
            2 -> {
                state.value = false
                Unit
            }
            else -> {
                state.value = true
                Unit
            }
        }
    }
}
