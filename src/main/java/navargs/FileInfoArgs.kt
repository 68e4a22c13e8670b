package navargs

/** The file information screen's argument: the file's path. */
data class FileInfoArgs(val filePath: String)
