package app.backup

import app.importer.DirectoryProvider

/** Holds the directory provider and the names of the log folders. */
class LogDirectories(
    val directoryProvider: DirectoryProvider
) {

    /**
     * Holds a single folder name in a read-only list.
     */
    val logFolderNames: List<String> = listOf("Smart_Transfer_logs")

}
