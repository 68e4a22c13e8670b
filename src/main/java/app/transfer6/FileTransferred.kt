package app.transfer6

/**
 * 文件传输完成事件，携带文件路径与大小。
 */
internal data class FileTransferred(
    val path: String,
    val size: Long
) : ProtocolEvent()
