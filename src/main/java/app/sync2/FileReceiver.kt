package app.sync2

/** Writes one received file into the app's files directory, chunk by chunk. */
interface FileReceiver {
    /** How far the file being received has come; FULL once its last chunk is in. */
    var fileState: FileReceiveState

    /** Creates the file for [name] and returns its path. */
    fun createFile(name: String): String

    /** Appends [data] to the file being received and returns its path. */
    fun writeChunk(data: ByteArray): String

    fun closeStream()

    /** The received file: its path, its name on the sender and the name it was saved under. */
    fun toInternalFile(): InternalFile
}
