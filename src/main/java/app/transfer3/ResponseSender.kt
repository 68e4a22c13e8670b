/*
 * Builds a PermissionSettingsEvent response from the session's lazyDefault value through the
 * CapabilityPacketHandler, then sends it over the socket manager.
 */
package app.transfer3

import app.base2.SocketServerManager
import app.contacts5.CapabilityPacketHandler

class ResponseSender(
    private val session: DataReceiverRepo
) {

    suspend fun run() {

        val pb = session.packetBuilder as CapabilityPacketHandler

        val response = pb.buildResponse(
            PermissionSettingsEvent(
                session.lazyDefault.value
            )
        )

        val sm = session.smartNetworkManager as SocketServerManager

        sm.sendPacket(response)
    }
}
