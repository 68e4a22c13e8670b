/*
 * Picks a WhatsApp media folder under external storage and derives file lists and timestamps from
 * it. Every public method starts from findWhatsAppMediaDir. That method prefers the Android/media
 * path and otherwise falls back to a WhatsApp folder at the storage root without checking that it
 * exists.
 */
package app.backup.scan

import app.importer.DirectoryProvider
import app.ui.helpers.HashUtils
import data.DataFetcher
import files.FileUtil
import net.valnelor.PackageChecker
import java.io.File

/** Locates WhatsApp media files on the device. */
class WhatsAppFileLocator(
    private val directoryProvider: DirectoryProvider,
    private val appInstallChecker: PackageChecker,
    private val fileUtil: FileUtil,
) : WhatsAppAppDetector, DataFetcher {
    /**
     * Walks the whole tree depth-first from the chosen folder, keeping entries that pass
     * FILE_FILTER and mapping each one with FILE_ASSET_MAPPER.
     */
    suspend fun listWhatsAppFiles(): List<ScanFileAsset> =
        File(findWhatsAppMediaDir())
            .walkTopDown()
            .filter(FILE_FILTER)
            .map(FILE_ASSET_MAPPER)
            .toList()

    suspend fun getMediaFileTimestamp(): Long? =
        fileUtil.getFileTimestamp(File(findWhatsAppMediaDir()))

    fun findWhatsAppMediaDir(): String {
        val rootDir = directoryProvider.getExternalDirectory()
        // The leading slash in the child is resolved under rootDir, so this gives
        // <root>/Android/media/com.whatsapp/WhatsApp.
        val mediaDir = File(rootDir, "/Android/media/com.whatsapp/WhatsApp")
        return if (mediaDir.isDirectory) {
            mediaDir.absolutePath
        } else {
            HashUtils.joinPath(directoryProvider.getExternalDirectory().absolutePath, "/WhatsApp")
        }
    }

    suspend fun getMsgStoreTimestamp(): Long? {
        val mediaDir = findWhatsAppMediaDir()
        val dbDir = File(mediaDir, "/Databases")
        if (!dbDir.exists() || !dbDir.isDirectory) return null
        // Takes the first entry ending in msgstore.db, in whatever order listFiles returns. A
        // lastModified of 0 means unknown and becomes null.
        val file = dbDir.listFiles()?.firstOrNull { it.name.endsWith("msgstore.db") }
        if (file != null) {
            val ts = file.lastModified()
            if (ts > 0) return ts
        }
        return null
    }
}
