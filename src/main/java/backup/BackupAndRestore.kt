package backup

import api.ActivationService
import app.estimate.TimeEstimationCollector
import app.estimate.TimeEstimationData
import app.json.SupportHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The transfer time estimate's client: the backend's estimate call ([service]) and the JSON that
 * the capabilities go to it in ([support]).
 */
class BackupAndRestore(val service: ActivationService, val support: SupportHolder) {
    /** [request]'s estimate: Start, then the backend's answer (a NetworkResult). */
    fun fetchEstimation(request: TimeEstimationData): Flow<Any> =
        flow { with(TimeEstimationCollector(this@BackupAndRestore, request)) { invoke() } }
}
