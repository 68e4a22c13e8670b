/*
 * Maps the remote activation-code handshake to app status types. sendConnection requests a code
 * for a sender. receiveConnection posts a code as a receiver, parses the reply once for its status
 * and then again as the matching ConnectionReceiverDto subtype. The result is a StatusBase.
 */
package sharing.remote

import app.core.MultiTypeWrapper
import app.media.mapping.EmptyImplementation
import app.protocol.ProtocolException
import app.reflect.CustomTypeKey
import app.status.AWSConfigs2
import app.status.CodeAlreadyUsed
import app.status.CodeExpired
import app.status.ConnectionInfo
import app.status.ConnectionSenderInfo
import app.status.IdleStatus
import app.status.ReceiverConnectionData2
import app.status.ReceiverInfo
import app.status.SenderInfo
import app.status.StatusBase
import app.status.Success
import com.zalrozo.data.transfer.data.model.ConnectionReceiverDto
import com.zalrozo.data.transfer.data.model.SuccessStatusDto

class ConnectionRepository(
    val senderConnectionMapper: EmptyImplementation,
    val remoteService:RemoteShareApi,
    val jsonParser:MultiTypeWrapper
) {


    suspend fun sendConnection(senderInfo: SenderInfo):ConnectionSenderInfo {
        val dto = remoteService.getConnectionActivationCode(senderInfo.type, senderInfo.deviceName, senderInfo.platform)
        // Only success == 1 yields a result. For example, 2 or 0 both throw a ProtocolException
        // with code 3.
        return when (dto.success){
            1 -> {
                // If connectionInfo is null, the result carries a null connection. Both id and
                // connectionId take the server's connectionId.
                val connection=dto.connectionInfo?.let{
                    ConnectionInfo(
                        id = it.connectionId,
                        activationCode = it.activationCode,
                        connectionId =it.connectionId
                    )
                }
                ConnectionSenderInfo(dto.success, connection)
            }
            2 -> {
                throw ProtocolException("DataSentMapper: ${dto}", 3)
            }
            else->{
                throw ProtocolException("DataSentMapper: ${dto}", 3)
            }
        }
    }

    suspend fun receiveConnection(receiverInfo: ReceiverInfo):StatusBase {
        val body = remoteService.postConnectionActivationCode(receiverInfo.type, receiverInfo.deviceName, receiverInfo.platform, receiverInfo.activationCode)
        // The text is kept in s so the same payload can be parsed twice.
        val s = body.string()
        // A null parse raises IllegalStateException, and the message records whether the body was
        // blank.
        val status = jsonParser.fromJson(s, CustomTypeKey(SuccessStatusDto::class.java)) as SuccessStatusDto? ?: run {
            error("unable to parse data to SuccessStatusDto while body empty: ${s.isBlank()}")
        }

        // The status picks the subtype: -3 is Failed, 1 is Success, 2 is CodeExpired and 3 is
        // CodeAlreadyUsed. Any other value, such as 0, throws.
        val dto = when (status.success){
            -3 ->{
                jsonParser.fromJson(s, CustomTypeKey(ConnectionReceiverDto.Failed::class.java)) as ConnectionReceiverDto? ?: run {
                    error("unable to parse data to ConnectionReceiverDto while status: ${status.success}")
                }
            }
            1 ->{
                jsonParser.fromJson(s, CustomTypeKey(ConnectionReceiverDto.Success::class.java)) as ConnectionReceiverDto? ?: run {
                    error("unable to parse data to ConnectionReceiverDto while status: ${status.success}")
                }
            }
            2 ->{
                jsonParser.fromJson(s, CustomTypeKey(ConnectionReceiverDto.CodeExpired::class.java)) as ConnectionReceiverDto? ?: run {
                    error("unable to parse data to ConnectionReceiverDto while status: ${status.success}")
                }
            }
            3 ->{
                jsonParser.fromJson(s, CustomTypeKey(ConnectionReceiverDto.CodeAlreadyUsed::class.java)) as ConnectionReceiverDto? ?: run {
                    error("unable to parse data to ConnectionReceiverDto while status: ${status.success}")
                }
            }
            else->{
                error("unable to parse data to ConnectionReceiverDto while status: ${status.success}")
            }
        }

        // A Failed reply maps to IdleStatus.INSTANCE rather than an error, while expired and
        // reused codes map to their own status objects.
        return when(dto){
            is ConnectionReceiverDto.Success -> {
                val configs=dto.awsConfigsDto
                // The AWS configuration fields are copied one to one from the DTO.
                val awsConfigs = AWSConfigs2(
                    bucketName = configs.bucketName,
                    accessKeyId = configs.accessKeyId,
                    secretAccessKey = configs.secretAccessKey,
                    downloadBaseUrl = configs.downloadBaseUrl,
                    service = configs.service,
                    region = configs.region,
                    host = configs.host,
                )
                val connectionData = ReceiverConnectionData2(
                    receiverId = dto.id,
                    receiverName = dto.name,
                    platform = dto.platform,
                    awsConfigs = awsConfigs
                )
                Success(connectionData)
            }
            is ConnectionReceiverDto.CodeExpired -> {
                CodeExpired
            }
            is ConnectionReceiverDto.CodeAlreadyUsed -> {
                CodeAlreadyUsed
            }
            is ConnectionReceiverDto.Failed -> {
                IdleStatus.INSTANCE
            }
        }
    }
}
