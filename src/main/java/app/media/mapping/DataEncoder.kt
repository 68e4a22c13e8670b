/*
 * Turns a FileEvent into a Packet: a DataWithType keeps its type byte and its data string encoded
 * as bytes, and any other event throws ProtocolException with 4.
 */
package app.media.mapping

import app.mapping2.PacketMapper
import datatype.DataWithType
import datatype.Disconnection
import datatype.FileEvent
import packet.Packet
import y.ProtocolException

// Both constructor variants store the same mapper.
class DataEncoder(private val packetMapper: PacketMapper, variant: Int) {

    fun encode(data: FileEvent): Packet {
        return when (data) {
            is DataWithType -> Packet(data.type, data.data.toByteArray())
            else -> throw ProtocolException("DataReceived: $data", 4)
        }
    }
}
