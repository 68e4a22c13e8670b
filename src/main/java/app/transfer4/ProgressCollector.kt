/*
 * Collects a flow of transfer results. Each path result goes to onBlock, and each progress
 * result's byte count goes to onBytes and is added to the shared totalBytes. The shared blockCount
 * is set to 12 on a path result, reset to 1 on progress, and advanced by failures.
 */
package app.transfer4

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.storage.FailedResult
import app.storage.PathResult
import result.ProgressResult
import app.storage.TransferResult

class ProgressCollector(
    private val blockCount: Ref.IntRef,
    private val onBlock: suspend (String) -> Unit,
    private val totalBytes: Ref.LongRef,
    private val onBytes: suspend (String, Long) -> Unit,
    private val tag: String,
    private val onDone: suspend () -> Unit,
) : FlowCollector<TransferResult> {

    override suspend fun emit(value: TransferResult) {
        val intRef = blockCount
        if (value is PathResult) {
            intRef.element = 12
            onBlock(value.path)
            return
        }
        if (value is ProgressResult) {
            intRef.element = 1
            val bytes = value.bytes
            totalBytes.element += bytes
            onBytes(tag, bytes)
            return
        }
        if (value !is FailedResult) {
            return
        }
        // Failed results count up; onDone runs once the counter reaches 12.
        intRef.element++
        delay(5000L)
        if (blockCount.element == 12) {
            onDone()
        }
    }
}
