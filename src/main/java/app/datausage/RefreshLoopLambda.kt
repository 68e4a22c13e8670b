package app.datausage

import kotlinx.coroutines.CoroutineScope
import app.tiles.IntPairValue

class RefreshLoopLambda(private val scheduler: IntPairValue) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scheduler.waitFor(0)
        return Unit
    }
}
