/*
 * Holds a type byte and a byte payload, comparing and hashing by array content so packets with
 * equal bytes match as map keys.
 */
package packet

data class Packet(val type: Byte, val data: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Packet

        if (type != other.type) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.toInt()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
