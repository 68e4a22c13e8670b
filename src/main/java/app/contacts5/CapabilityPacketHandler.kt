/*
 * Builds the outgoing packet frame for a capability request, choosing its contents by the
 * request's concrete type. Accept and reconnection-accept requests resolve the peer's supported
 * capabilities through the interactor and let the device info collector build the whole frame. The
 * other handled types encode device information JSON, the manufacturer and model, free storage
 * space or time estimation details as bytes. Each of these is wrapped in a PacketFrame whose first
 * argument is fixed per case and whose last is 0, and any other request type throws an
 * IllegalStateException.
 */
package app.contacts5

import access.PermissionCheck
import app.device3.DeviceInfoCollector
import app.device4.DeviceInfo
import app.importer.DirectoryProvider
import app.json.SupportHolder
import app.message.PacketFrame
import app.transfer3.CapabilitiesPacket
import app.transfer3.CapabilityRequest
import app.transfer3.IdleTransferState
import app.transfer3.NoneTransferState
import app.transfer3.SendAcceptPacket
import app.transfer3.SendEstimationTimeResponse
import app.transfer3.SendReconnectionAcceptPacket
import capability.CapabilityInteractor
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import encoding.utf8Bytes
import mapping.EventLogger
import net.valnelor.AndroidImageHelper
import permission.PermissionGate
import util.BuilderUtils

class CapabilityPacketHandler(
    private val jsonParser: SupportHolder,
    permissionManager: PermissionGate,
    private val kdtMapper: EventLogger,
    private val osVersionChecker: AndroidImageHelper,
    private val deviceStorage: DirectoryProvider,
    private val deviceInfoProvider: DeviceInfo,
    private val connectionPacketBuilder: DeviceInfoCollector,
    private val capabilityInteractor: CapabilityInteractor
) : RequestHandlerRef {
    /**
     * The cast runs at construction and throws ClassCastException if the given gate is not a
     * PermissionCheck.
     */
    private val permissionManager = permissionManager as PermissionCheck

    override suspend fun buildResponse(request: CapabilityRequest): PacketFrame = when (request) {
        is SendAcceptPacket -> connectionPacketBuilder.collect(
            capabilityInteractor.resolveCapabilities(request.supportedCapabilitySet).toSet()
        )
        is SendReconnectionAcceptPacket -> connectionPacketBuilder.collect(
            capabilityInteractor.resolveCapabilities(request.supportedCapabilitySet).toSet()
        )
        is CapabilitiesPacket -> {
            val information = connectionPacketBuilder.createDeviceInformation(request.capabilities)
            // This serializes with the collector's own jsonParser, not this handler's, and sends
            // the JSON text as UTF-8 bytes.
            val byteArray = connectionPacketBuilder.jsonParser.toJson2(information).utf8Bytes
            PacketFrame(1, byteArray, 0)
        }
        is NoneTransferState -> {
            // The two values are joined by one space, so manufacturer "Acme" and model "X1" give
            // the payload "Acme X1".
            val model = "${deviceInfoProvider.getManufacturer()} ${deviceInfoProvider.getModel()}"
            PacketFrame(3, model.toByteArray(), 0)
        }
        is IdleTransferState -> {
            // Converting to Double makes the text carry a decimal part, so 1024 bytes is sent as
            // "1024.0".
            val space = deviceStorage.getAvailableSpace().toDouble()
            PacketFrame(106, space.toString().toByteArray(), 0)
        }
        is SendEstimationTimeResponse -> {
            val response = request.response
            // Only the detail list of the response is sent, serialized as a JSON list of Detail
            // elements.
            val detailJson = jsonParser.toJsonList(TimeEstimationResponse.Detail::class.java, response.detail)
            PacketFrame(118, detailJson.toByteArray(), 0)
        }
        else -> error("no packet answers $request")
    }
}
