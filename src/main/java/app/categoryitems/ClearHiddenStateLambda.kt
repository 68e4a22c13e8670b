@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.categoryitems

import app.flow2.r3
import app.flow2.s3_2
import k1.h1_2
import kotlinx.coroutines.CoroutineScope

class ClearHiddenStateLambda(
    private val holder: r3,
    private val state: h1_2<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Clears the state only when the holder reports Hidden; otherwise it is left as is.
        if (holder.currentValue == s3_2.Hidden) {
            state.value = null
        }
    }
}
