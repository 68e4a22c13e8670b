/*
 * Emits Start and then the single result of an activation code check. The check runs on the IO
 * dispatcher, and both emits happen in the collector's own context. The class is a suspend
 * function of a FlowCollector, so it can serve as a flow builder block.
 */
package app.activation

import app.glue.CameraQrRepository
import app.result.NetworkResult
import app.result.Start
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ActivationFlow(
    private val service: CameraQrRepository,
    private val codeType: String?,
    private val codeValue: String,
    private val codeSource: String,
) : suspend (FlowCollector<NetworkResult>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<NetworkResult>) {
        collector.emit(Start)
        val result =
            withContext(Dispatchers.IO) {
                // A fresh ActivationCodeCheck is built on each invocation, and its result value is
                // returned here instead of being thrown.
                ActivationCodeCheck(service, codeType, codeValue, codeSource).invoke()
            }
        collector.emit(result)
    }
}
