package app.device3

import app.format.units.Capability
import app.message.PacketFrame

/** Builds the packet that accepts the sender's connection, naming the categories this phone takes. */
fun interface ConnectionPacketBuilder {
    fun build(capabilities: Set<Capability>): PacketFrame
}
