package app.message

/**
 * A class representing a byte array of data.
 *
 * @param data The byte array of data.
 */
data class ByteData(val data: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ByteData

        // Content comparison keeps equals consistent with hashCode, which hashes the same array
        // contents.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }
}
