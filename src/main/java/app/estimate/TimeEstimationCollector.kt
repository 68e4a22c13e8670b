/*
 * Builds a flow of states for a time estimate. It emits Start, serializes the requested
 * capabilities into a JSON token, runs TimeEstimationFetcher on the IO dispatcher, then emits its
 * NetworkResult.
 */
package app.estimate

import app.result.Start
import backup.BackupAndRestore
import com.zalrozo.migration.capabilities.time.TimeEstimationRequestCapability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects the flow and emits states.
 */
internal class TimeEstimationCollector(
    private val client: BackupAndRestore,
    private val request: TimeEstimationData,
) {
    suspend operator fun FlowCollector<Any>.invoke() {
        emit(Start)
        // Only each capability's key is sent; its other fields are dropped.
        val capabilities = request.capabilities.map { TimeEstimationRequestCapability(it.key) }
        val token = client.support.toJsonList(TimeEstimationRequestCapability::class.java, capabilities)
        // The network call is moved off the collector's context so the caller's dispatcher is not
        // blocked.
        val result = withContext(Dispatchers.IO) {
            TimeEstimationFetcher(client, request, token).fetch()
        }
        emit(result)
    }
}
