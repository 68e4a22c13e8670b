/*
 * Emits Start, then requests a verification code for the phone number on the IO dispatcher and
 * emits the resulting NetworkResult. Both emits stay outside withContext, in the collector's own
 * context.
 */
package app.activation

import app.glue.CameraQrRepository
import app.result.NetworkResult
import app.result.Start
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class VerificationCodeFlow(
    private val repository: CameraQrRepository,
    private val phone: String,
) : suspend (FlowCollector<NetworkResult>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<NetworkResult>) {
        collector.emit(Start)
        val result =
            withContext(Dispatchers.IO) {
                VerificationCodeRequest(collector, repository, phone).invoke()
            }
        collector.emit(result)
    }
}
