package app.flow.indexed

import app.work.constraints.ApplicationFlow
import belnoza.FeedbackInfo
import kotlin.coroutines.Continuation
import coreapi.CapabilityInteractor
import kotlinx.coroutines.flow.FlowCollector
import result.FeedbackLoadingResult
import result.FailureResult
import result.SuccessResult
import retrofit2.HttpException
/**
 * Flow body: emits FeedbackLoadingResult, then one SuccessResult or FailureResult; no Throwable
 * escapes.
 */
class SubmitFeedbackLambda(
    private val dependencies: CapabilityInteractor,
    private val request: FeedbackInfo
) {
    /** The compiled lambda's form: the continuation it was created with comes first. */
    constructor(continuation: Continuation<*>?, dependencies: CapabilityInteractor, request: FeedbackInfo) :
        this(dependencies, request)

    /** The feedback call as a cold flow: each collection sends the report once. */
    fun asFlow(): ApplicationFlow<Any?> = ApplicationFlow { invoke() }

    suspend operator fun FlowCollector<Any?>.invoke() {
        emit(FeedbackLoadingResult)

        // Arguments are positional, so their order must match sendErrorLog's parameter list.
        val result = try {
            // dispatching the call to the Api
            val result = dependencies.api
                .sendErrorLog(
                    request.id,
                    request.email,
                    request.appIdentifier,
                    request.operatingSystem,
                    request.phoneModel,
                    request.osVersion,
                    request.tag,
                    request.details.orEmpty(),
                    request.scenario
                )
            // successful request
            SuccessResult(result)
        } catch (exception: Throwable) {
            // mapping the error to the result model
            when (exception){
                is HttpException -> {
                    // HTTP failures keep the status code and exception, with the flag false.
                    FailureResult(false, exception.code(), exception)
                }
                else -> {
                    // Any other failure sets the flag true and carries no code or exception.
                    FailureResult(true, null, null)
                }
            }
        }
        emit(result)
    }
}
