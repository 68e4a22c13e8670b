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

    /**
     * What the names of the files a clone sends match: a name ending in one of the chosen
     * [extensions] (the custom files types the sender dashboard lists, e.g. "pdf").
     */
    fun getLogDirPrefix(extensions: List<String>): Regex =
        Regex(".*\\.(" + extensions.joinToString("|") { Regex.escape(it) } + ")$", RegexOption.IGNORE_CASE)

}
