package app.receiver.connection

import api.ActivationService
import app.estimate.TimeEstimationData
import app.result.FailureResult
import app.result.NetworkResult
import app.result.Start
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

/**
 * The transfer time estimate for [request]'s capabilities (transfer_estimation.php), as the share
 * receiver's connection screen asks for it (ReceiverInitLambda): Start, then the backend's answer,
 * or a failure.
 */
fun ActivationService.fetchTimeEstimations(request: TimeEstimationData): Flow<NetworkResult> = flow {
    emit(Start)
    val capabilities = JSONArray(request.capabilities.map { JSONObject().put("name", it.key) }).toString()
    emit(
        try {
            SuccessResult(getTransferEstimation(request.sender_device, request.receiver_device, capabilities))
        } catch (exception: Exception) {
            FailureResult(true, null, null)
        },
    )
}.flowOn(Dispatchers.IO)
