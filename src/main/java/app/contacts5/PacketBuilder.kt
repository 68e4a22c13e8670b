package app.contacts5

import app.message.PacketFrame

/** Builds the packet that answers one of the receiver's requests or results. */
fun interface PacketBuilder {
    suspend fun build(request: Any): PacketFrame
}
