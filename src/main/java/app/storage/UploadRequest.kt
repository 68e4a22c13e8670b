/*
 * Describes an upload by file name, extension, FileParams and raw payload bytes. Arrays compare by
 * reference, so equals, hashCode and toString are written by hand.
 */
package app.storage

data class UploadRequest(
    val name: String,
    val extension: String,
    val params: FileParams,
    val data: ByteArray
) {
    // The payload is compared, hashed and printed by its contents, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadRequest

        if (name != other.name) return false
        if (extension != other.extension) return false
        if (params != other.params) return false
        // contentEquals compares the arrays byte by byte, where != would compare references.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + extension.hashCode()
        result = 31 * result + params.hashCode()
        // contentHashCode matches contentEquals, so two separate copies of [1, 2] give the same
        // hash.
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String =
        "Upload(name=$name, extension=$extension, params=$params, data=${data.contentToString()})"
}
