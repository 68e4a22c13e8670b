/*
 * Deletes the app's internal cache subfolder and everything in it, reaching the folder through the
 * FileManager held by the logger, and returns whether the delete fully succeeded.
 */
package app.importer

import core.EventLogger
import storage.CacheDirs

class DeleteDirectoryCoroutine(
    private val holder: EventLogger,
) {

    suspend fun execute(): Boolean = executeAsync()

    private fun executeAsync(): Boolean {
        val manager = (holder.fileManager as FileManager)

        // The subject is fixed to INTERNAL_CACHE, so execution always takes the first branch.
        // deleteRecursively returns true only if every entry was removed.
        return when (val dirType = CacheDirs.INTERNAL_CACHE) {
            CacheDirs.INTERNAL_CACHE,
            CacheDirs.DRAFT_TRANSFER_FILES,
            CacheDirs.SHARED_CACHE,
            -> {
                manager.directoryProvider.getDirectory(dirType).deleteRecursively()
            }

            CacheDirs.PICTURE,
            CacheDirs.MOVIES,
            CacheDirs.MUSIC,
            CacheDirs.DOCUMENTS,
            -> {
                throw IllegalArgumentException("can't delete android environment directory")
            }
        }
    }
}
