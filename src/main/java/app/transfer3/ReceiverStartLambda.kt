/*
 * Suspend callback that passes the given block to repo.emitValue; invoke itself never calls the
 * block.
 */
package app.transfer3

import kotlinx.coroutines.CoroutineScope

internal class ReceiverStartLambda(
    private val repo: DataReceiverRepo,
    private val block: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.emitValue(block)
    }
}
