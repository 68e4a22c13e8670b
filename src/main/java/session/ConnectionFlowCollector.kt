package session

import app.result.ErrorResult
import app.result.FailureResult
import app.result.NetworkResult
import app.result.Start
import app.result.SuccessResult
import app.status.SenderInfo
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ConnectionFlowCollector(private val owner: SessionManager) {
    // Emits Start, then the outcome of the request mapped to a result
    suspend fun collect(collector: FlowCollector<NetworkResult>) {
        // Start goes out on the collector's own context, before the request moves to the IO
        // dispatcher.
        collector.emit(Start)
        val result = withContext(Dispatchers.IO) {
            try {
                SuccessResult(
                    owner.connection.sendConnection(SenderInfo("${owner.deviceInfoProvider.getManufacturer()} ${owner.deviceInfoProvider.getModel()}"))
                )
            } catch (exception: Throwable) {
                exception.printStackTrace()
                // An HttpException keeps its status code and error body with the flag false. A JsonDataException
                // becomes an ErrorResult, falling back to "Failed to Parse". Any other throwable
                // sets the flag true, with no code or body.
                when (exception) {
                    is HttpException -> FailureResult(
                        false, exception.code(), exception.response()?.errorBody()
                    )

                    is JsonDataException -> ErrorResult(exception.localizedMessage ?: "Failed to Parse")
                    else -> FailureResult(true, null, null)
                }
            }
        }
        // Emitted after withContext returns, so collection resumes on the caller's context.
        collector.emit(result)
    }
}
