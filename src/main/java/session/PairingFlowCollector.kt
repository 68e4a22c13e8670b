package session

import app.result.ErrorResult
import app.result.FailureResult
import app.result.NetworkResult
import app.result.Start
import app.result.SuccessResult
import app.status.ReceiverInfo
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class PairingFlowCollector(private val owner: SessionManager, private val key: String) {
    // Emits Start, then the outcome of the request mapped to a result
    suspend fun collect(collector: FlowCollector<NetworkResult>) {
        // Start goes out on the collector's own context, before the request moves to the IO
        // dispatcher.
        collector.emit(Start)
        val result = withContext(Dispatchers.IO) {
            try {
                SuccessResult(
                    owner.connection.receiveConnection(ReceiverInfo("${owner.deviceInfoProvider.getManufacturer()} ${owner.deviceInfoProvider.getModel()}", key))
                )
            } catch (exception: Throwable) {
                exception.printStackTrace()
                // An HttpException keeps its status code and error body with the flag false. A JsonDataException
                // becomes an ErrorResult, falling back to "Failed to Parse". Any other throwable
                // sets the flag true.
                when (exception) {
                    is HttpException -> FailureResult(
                        false, exception.code(), exception.response()?.errorBody()
                    )

                    is JsonDataException -> ErrorResult(exception.localizedMessage ?: "Failed to Parse")
                    else -> FailureResult(true, null, null)
                }
            }
        }
        collector.emit(result)
    }
}
