/*
 * Coroutine body that calls waitFor with 0 on the given LazyListState, suspending until that call
 * returns.
 */
package app.datausage

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
class RefreshLoopLambda(private val scheduler: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scheduler.waitFor(0)
        return Unit
    }
}
