/*
 * Lists the entries of the internal cache subfolder, returning an empty list when the folder
 * cannot be read or any step throws.
 */
package app.importer

import core.EventLogger
import storage.CacheDirs
import java.io.File

class ListFilesCoroutine(
    private val holder: EventLogger,
) {

    suspend fun execute(): List<File> = executeAsync()

    private fun executeAsync(): List<File> {
        val manager = (holder.fileManager as FileManager)

        // listFiles returns null for an unreadable folder, and orEmpty and getOrDefault both fall
        // back to an empty list.
        return runCatching {
            manager.directoryProvider.getDirectory(CacheDirs.INTERNAL_CACHE)
                .listFiles()?.toList().orEmpty()
        }.getOrDefault(emptyList()).filterNotNull()
    }
}
