/*
 * Turns one TransferResult into a PacketFrame and sends it through the session's socket manager.
 * The frame's first argument is a numeric code chosen for each kind of request. Its payload is
 * built from the request's data, is JSON from the CapabilityPacketHandler's parser, or is empty.
 * Both session.packetBuilder and session.smartNetworkManager are cast to concrete classes. A
 * session holding other implementations therefore fails with ClassCastException, and sendPacket is
 * never reached.
 */
package app.transfer3

import app.async.CoroutineLauncher
import app.base2.SocketServerManager
import app.contacts5.CapabilityPacketHandler
import app.feature.AppUtils
import app.feature.OptionalModuleUtils
import app.format.units.Capability
import app.message.PacketFrame
import permission.PermissionGate
import app.ui.helpers.toUtf8Bytes
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import com.zalrozo.migration.internal.data.model.KDTCurrentDetail
import com.zalrozo.migration.internal.data.model.KDTData
import com.zalrozo.permission.api.model.PermissionType
import net.valnelor.AndroidImageHelper

class ResponseBuilder(
    private val session: DataReceiverRepo,
    private val request: TransferResult
) {

    /** Builds the packet answering [request] and sends it over the socket. */
    suspend fun build() {

        val packetBuilder =
            session.packetBuilder as CapabilityPacketHandler

        // Each branch yields the frame to send. Branches naming shared instances match by
        // equality, and the is-branches match by type.
        val response = when (request) {

            OptionalModuleUtils.instanceQ ->
                PacketFrame(4, "".toByteArray(), 0)

            is SendPermissionInfo -> {

                // Any exception in here, including an unlisted ordinal or a JSON failure, gives an
                // empty payload instead of failing the whole build.
                val missingPermissions = runCatching {

                    val deniedCaps = ArrayList<Capability>()

                    request.requestCapabilities.forEach { capability ->

                        val manager = packetBuilder.permissionManager as PermissionGate

                        // Branches on the capability's position in its enum.
                        val granted = when (capability.ordinal) {

                            // Each ordinal maps to one PermissionType, so reordering the
                            // Capability enum changes which check runs.
                            3 -> manager.hasPermission(PermissionType.WRITE_CALENDAR)

                            5 -> manager.hasPermission(PermissionType.WRITE_CONTACT)

                            // Ordinals 12 and 9 both depend on the app being the default SMS app.
                            12, 9 -> manager.hasPermission(PermissionType.DEFAULT_SMS_APP)

                            4 -> manager.hasPermission(PermissionType.WRITE_CALL_LOGS)

                            11 -> manager.hasPermission(PermissionType.SETTINGS)

                            // Eight ordinals share one storage check: MANAGE_STORAGE on Android R
                            // or later, WRITE_STORAGE otherwise.
                            10, 13, 14, 8, 7, 6, 0, 1 -> {
                                if (AndroidImageHelper.isAtLeastAndroidR()) {
                                    manager.hasPermission(PermissionType.MANAGE_STORAGE)
                                } else {
                                    manager.hasPermission(PermissionType.WRITE_STORAGE)
                                }
                            }

                            // Ordinals 2 and 15 need no permission, so they are never reported as
                            // denied.
                            2, 15 ->
                                true

                            else -> throw NoWhenBranchMatchedException()
                        }

                        if (!granted) {
                            deniedCaps.add(capability)
                        }
                    }

                    // The payload lists the keys of the denied capabilities. For example, if
                    // ordinal 5 lacks WRITE_CONTACT, that capability's key is included.
                    packetBuilder.jsonParser.toJsonList(
                        String::class.java,
                        deniedCaps.map { it.key }
                    )

                }.getOrDefault("")

                PacketFrame(5, missingPermissions.toByteArray(), 0)
            }

            is IdleTransferState ->
                PacketFrame(
                    106,
                    packetBuilder.deviceStorage.freeSpace().toDouble().toString().toByteArray(),
                    0
                )

            is SendEstimationTimeResponse ->
                PacketFrame(
                    118,
                    packetBuilder.jsonParser
                        .toJsonList(TimeEstimationResponse.Detail::class.java, request.response.detail)
                        .toByteArray(),
                    0
                )

            is SmsTransferState ->
                PacketFrame(4, "".toUtf8Bytes(), 0)

            is CallLogTransferState ->
                PacketFrame(7, "".toUtf8Bytes(), 0)

            is UpdateTimeAndBytes ->
                PacketFrame(112, request.time.toUtf8Bytes(), 0)

            is SmsPermissionResult ->
                PacketFrame(
                    53,
                    (if (request.permissionGranted) "1" else "0").toByteArray(),
                    0
                )

            is CapabilityReceived ->
                PacketFrame(8, request.capability.key.toUtf8Bytes(), 0)

            is KDTArrayInfo -> {

                // Each entry becomes a KDTData. Counts, sizes and progress are sent as decimal
                // strings, and the capability and state are sent as their keys.
                val kdtDataList = request.data.map { p ->

                    val d = p.status

                    val current = d.currentDetail

                    KDTData(
                        d.capability.key,
                        d.totalCount.toString(),
                        d.totalSize.toString(),
                        d.transferredSize.toString(),
                        p.progress.toString(),
                        d.state.key,
                        d.transferredCount.toString(),
                        p.files,
                        current?.let {
                            // A null currentDetail stays null in the KDTData; otherwise only its
                            // name and size are copied.
                            KDTCurrentDetail(
                                it.name,
                                it.size
                            )
                        }
                    )
                }

                PacketFrame(
                    110,
                    packetBuilder.jsonParser
                        .toJsonList(KDTData::class.java, kdtDataList)
                        .toByteArray(),
                    0
                )
            }

            OptionalModuleUtils.instanceR ->
                PacketFrame(94, "".toByteArray(), 0)

            // Omits the third constructor argument, so PacketFrame's default value for it applies.
            AppUtils.instanceV ->
                PacketFrame(0, "".toByteArray())
        }

        (session.smartNetworkManager as SocketServerManager).sendPacket(response)
    }
}
