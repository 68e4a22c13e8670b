/*
 * Maps each NetworkResult from a repository flow into an ActionMarker and emits it on that
 * repository's events flow. Start, FailureResult and ErrorResult become fixed singleton actions
 * whatever the kind. A SuccessResult's value is cast by kind, so the kind must match the payload
 * type the upstream flow yields, or the cast throws ClassCastException and ends the collection.
 * Results of any other type emit nothing.
 */
package app.activation

import app.activation.request.ActivationRequest
import app.activation.request.ActivationVerify
import app.activation.request.ConnectionRequest
import app.activation.request.ConnectionVerify
import app.activation.request.DefaultAction
import app.activation.request.SecondaryAction
import app.activation.request.TertiaryAction
import app.connection2.ConnectionBusy
import app.connection2.ConnectionIdle
import app.connection2.ConnectionStopped
import app.connection2.ConnectionSuccess
import app.result.ErrorResult
import app.result.FailureResult
import app.result.NetworkResult
import app.result.Start
import app.result.SuccessResult
import app.status.ConnectingStatus
import app.status.IdleStatus
import app.status.StatusBase
import app.status.StoppedStatus
import app.status.Success
import activation.VerifiedActivationCode
import com.zalrozo.migration.connection.activationCode.data.local.ActivationCodeRequestDto
import com.zalrozo.migration.connection.activationCode.data.remote.AWSConfigs
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import app.connection2.ConnectionSenderInfo
import kotlinx.coroutines.flow.FlowCollector

internal class EventForwarder(
    private val repository: ActivationRepository,
    // Selects how the value of a successful result is mapped before it is emitted.
    private val kind: Int,
) : FlowCollector<NetworkResult> {
    /**
     * Each emit suspends until the events subscribers receive the marker, so a slow subscriber
     * holds back the upstream flow.
     */
    override suspend fun emit(result: NetworkResult) {
        val repo = repository
        when (result) {
            is Start -> repo.events.emit(TertiaryAction.INSTANCE)
            is FailureResult -> repo.events.emit(SecondaryAction.INSTANCE)
            is ErrorResult -> repo.events.emit(DefaultAction.INSTANCE)
            is SuccessResult -> when (kind) {
                // Kind 0 expects an ActivationCodeRequestDto and wraps it unchanged in an
                // ActivationRequest.
                0 -> repo.events.emit(ActivationRequest(result.value as ActivationCodeRequestDto))
                1 -> {
                    // Kind 1 expects the status package's sender info, whose connectionInfo may be
                    // null, and rebuilds it as the connection2 sender info type.
                    val sender = result.value as app.status.ConnectionSenderInfo
                    val dto = sender.connectionInfo
                    val connection = if (dto != null) {
                        // connectionId fills both channelId and connectionId, and
                        // activationCode is passed through unchanged.
                        ConnectionRequest(
                            ConnectionSenderInfo(
                                channelId = dto.connectionId,
                                activationCode = dto.activationCode,
                                connectionId = dto.connectionId,
                            ),
                        )
                    } else {
                        // A success without connection info is reported with the same
                        // DefaultAction an ErrorResult produces.
                        DefaultAction.INSTANCE
                    }
                    repo.events.emit(connection)
                }
                // Kind 2 expects a VerifiedActivationCode and wraps it in an ActivationVerify.
                2 -> repo.events.emit(ActivationVerify(result.value as VerifiedActivationCode))
                else -> {
                    // Any other kind, such as 3 from fetchByKey, treats the value as a StatusBase:
                    // Success copies the receiver id, name, platform and seven AWS config fields
                    // in order into the migration data types, and the connecting, idle and stopped
                    // statuses map to fixed ConnectionVerify markers.
                    val action = when (val status = result.value as StatusBase) {
                        is Success -> ConnectionVerify(
                            ConnectionSuccess(
                                ReceiverConnectionData(
                                    status.data.receiverId,
                                    status.data.receiverName,
                                    status.data.platform,
                                    AWSConfigs(
                                        status.data.awsConfigs.bucketName,
                                        status.data.awsConfigs.accessKeyId,
                                        status.data.awsConfigs.secretAccessKey,
                                        status.data.awsConfigs.downloadBaseUrl,
                                        status.data.awsConfigs.service,
                                        status.data.awsConfigs.region,
                                        status.data.awsConfigs.host,
                                    ),
                                ),
                            ),
                        )
                        is ConnectingStatus -> ConnectionVerify(ConnectionBusy)
                        is IdleStatus -> ConnectionVerify(ConnectionIdle)
                        is StoppedStatus -> ConnectionVerify(ConnectionStopped)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Reached only once the status matched; any other StatusBase subtype throws
                    // NoWhenBranchMatchedException first, which ends the collection.
                    repo.events.emit(action)
                }
            }
            else -> Unit
        }
    }
}
