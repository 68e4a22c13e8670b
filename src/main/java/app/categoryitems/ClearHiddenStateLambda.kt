/*
 * Clears a held value once a bottom sheet is fully hidden, so content tied to the sheet is dropped
 * only after it has left the screen.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.categoryitems

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ClearHiddenStateLambda(
    private val holder: SheetState,
    private val state: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Any other sheet value leaves the state unchanged, and the scope argument is never used.
        if (holder.currentValue == SheetValue.Hidden) {
            state.value = null
        }
    }
}
