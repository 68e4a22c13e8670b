package app.storage

/** One progress step of a transfer: bytes so far, bytes in this step, and the whole size. */
data class UploadProgress(
    val totalBytes: Long,
    val bytesPerSecond: Long,
    val fileSize: Long,
)
