/*
 * Suspend lambda that ignores its scope and asks the TransferController to process its next queued
 * command.
 */
package app.transfer6

import kotlinx.coroutines.CoroutineScope

class ResumeTransferLambda(
    val coordinator: TransferController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        coordinator.processNextCommand()
    }
}
