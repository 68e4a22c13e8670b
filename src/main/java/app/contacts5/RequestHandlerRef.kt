package app.contacts5

import app.message.PacketFrame
import app.transfer3.CapabilityRequest

/** Answers one of the receiver's requests with the packet that goes to the sender. */
interface RequestHandlerRef {
    suspend fun buildResponse(request: CapabilityRequest): PacketFrame
}
