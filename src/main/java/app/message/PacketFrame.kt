package app.message

import java.io.ByteArrayOutputStream

/**
 *  Represents a data packet with a type and data payload.
 *
 *  @property type The type of the packet.
 *  @property data The data payload of the packet.
 */

data class PacketFrame(val type: Byte, val data: ByteArray) {

    init {
        // Built for the constructor's side effects only; the instances are not kept.
        PacketSegment(1, 0)
        PacketSegment(0, 0)
    }

    /**
     * Decodes what [encode] wrote: the first byte is the type and the rest the data, so [7, 1, 2, 3]
     * gives type 7 and data [1, 2, 3].
     */
    constructor(aData: ByteArray) : this(aData[0], aData.copyOfRange(1, aData.size))

    @Suppress("UNUSED_PARAMETER")
    constructor(type: Byte, payload: ByteArray, length: Int) : this(type, payload)
    
    /**
     * Encodes the packet into a byte array.
     * Returns a byte array representing the encoded packet.
     */
    fun encode(): ByteArray {
        val buffer = ByteArrayOutputStream()
        // Only the low eight bits are written, so a type of -1 becomes the byte 0xFF.
        buffer.write(type.toInt())
        if (data.isNotEmpty()) {
            runCatching {
                buffer.write(data)
            }
        }
        return buffer.toByteArray()
    }

    /**
     * Checks if this packet is equal to another packet.
     *
     * @param other The other packet to compare to.
     * @return `true` if the packets are equal, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PacketFrame) return false

        if (this.type != other.type) return false
        if (!this.data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.toInt()
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Prints the array contents rather than the array reference.
        return "Packet(type=$type, data=${data.contentToString()})"
    }
}
