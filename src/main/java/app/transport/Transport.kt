package app.transport

import app.backup3.AppSyncService
import app.importer.DirectoryProvider
import java.io.File

/**
 * Where received chat backups go: the same folder, relative to the external storage root, that
 * they came from on the other phone (e.g. "WhatsApp/Media/", "LINE_Backup/").
 */
class Transport(private val directoryProvider: DirectoryProvider) {
    fun resolveDirectory(folder: String, type: AppSyncService): File =
        File(DirectoryProvider.getExternalDirectory(), folder)
}
