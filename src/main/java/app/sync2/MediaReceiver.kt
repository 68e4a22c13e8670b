package app.sync2

/** Writes one received media file, and the album list sent with it, chunk by chunk. */
interface MediaReceiver {
    /** Creates the file for [name] and returns its path. */
    fun createFile(name: String): String

    /** Appends [data] to the file or to the album list, by the receiver's state; returns the file's path. */
    fun writeChunk(data: ByteArray): String

    fun closeStream()

    /** The received media file with its albums. */
    fun toMedia(): Media
}
