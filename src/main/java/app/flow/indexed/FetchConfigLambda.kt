package app.flow.indexed

import app.work.constraints.ApplicationFlow
import kotlin.coroutines.Continuation
import app.flow.indexed.AppVersionInfo as y_2
import app.core.MultiTypeWrapper
import app.reflect.CustomTypeKey
import com.zalrozo.beam.core.data.network.dto.ErrorDto
import coreapi.CapabilityInteractor
import kotlinx.coroutines.flow.FlowCollector
import result.FailedResult
import result.HttpErrorResult
import result.InitialResult
import result.ValueResult
import retrofit2.HttpException
/**
 * Flow body: emits InitialResult, then one ValueResult, HttpErrorResult or FailedResult, since
 * every Throwable is caught and mapped instead of rethrown.
 */
class FetchConfigLambda(
    private val context: MultiTypeWrapper,
    private val dependencies: CapabilityInteractor,
    private val appInfo: y_2
) {
    /** The compiled lambda's form: the continuation it was created with comes second. */
    constructor(context: MultiTypeWrapper, continuation: Continuation<*>?, dependencies: CapabilityInteractor, appInfo: y_2) :
        this(context, dependencies, appInfo)

    /** The configuration call as a cold flow: each collection makes the request once. */
    fun asFlow(): ApplicationFlow<Any?> = ApplicationFlow { invoke() }

    suspend operator fun FlowCollector<Any?>.invoke() {
        // Emitted before the request so collectors can show a pending state while the call runs.
        emit(InitialResult)

        // Created before the try so the HttpException branch can use it; its output is cast to
        // Int?, so it must yield an Int or null.
        val errorParser = { body: String? -> body?.let { runCatching { (context.fromJson(it, CustomTypeKey(ErrorDto::class.java)) as ErrorDto?)?.errorCode }.getOrNull() } }

        val result = try {
            // dispatching the call to the Api
            val result = dependencies.api
                .fetchConfiguration(
                    (System.getProperty("app.backend.url") ?: "https://config.example/") + "AppVersionHandler/configuration.php",
                    appInfo.platform,
                    appInfo.appPackage,
                    appInfo.versionNumber
                )
            // successful request
            ValueResult(result)
        } catch (exception: Throwable) {
            // logging the error
            exception.printStackTrace()
            // mapping the error to the result model
            when (exception){
                is HttpException -> {
                    // getting the error details from the error body
                    val errorDetails = errorParser(exception.response()?.errorBody()?.string()) as Int?
                    HttpErrorResult(exception.code(), errorDetails)
                }
                else -> {
                    // failed request
                    FailedResult()
                }
            }
        }
        // A failed request still completes the flow normally, with the error carried in this
        // value.
        emit(result)
    }
}
