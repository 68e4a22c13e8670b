/*
 * Moves one chat backup file into a directory that mirrors its folder under the source app's root.
 * It takes the relative media folder from the source path and resolves the target through the
 * transport. The target is rejected if it falls outside the external directory. Otherwise the file
 * is copied there with the rename conflict policy. Returns the new path, or null when the target
 * is rejected, the copy returns no file, or an exception occurs.
 */
package app.migration

import app.backup3.ChatBackupFile
import app.backup3.ChatType
import app.importer.DirectoryProvider
import app.importer.FileManager
import backup.Transport
import files.ConflictPolicy
import java.io.File

class FileBackupMover(
    private val backupDirectory: Transport,
    private val fileManager: FileManager
) : BackupMoveStep<Any?> {

    override fun execute(backupFile: Any?): String? {
        val chatBackupFile = backupFile as ChatBackupFile
        return try {
            val file = File(chatBackupFile.path)
            val sourcePath = chatBackupFile.pathAtSource
            // For example, "/sdcard/WhatsApp/Media/a.jpg" becomes "WhatsApp/Media/a.jpg" and then
            // "WhatsApp/Media/". If the marker is absent, substring(-1) throws and the method
            // returns null.
            val mediaFolder = sourcePath.substring(
                sourcePath.lastIndexOf(
                    if (chatBackupFile.type == ChatType.WhatsApp) "WhatsApp/" else "LINE_Backup/"
                )
            ).run {
                substring(
                    0,
                    lastIndexOf("/") + 1
                )
            }
            val targetDirectory = backupDirectory.resolveDirectory(mediaFolder, chatBackupFile.type)
            // Parent segments in the sender's path must not lead outside the external directory.
            if (!targetDirectory.canonicalFile.toPath().startsWith(DirectoryProvider.getExternalDirectory().canonicalFile.toPath())) {
                return null
            }
            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs()
            }
            // The leading slash is kept, so "/x/a.jpg" gives "/a.jpg". File(targetDirectory,
            // "/a.jpg") still resolves inside targetDirectory.
            val targetPath = chatBackupFile.path.run {
                substring(lastIndexOf('/'), length)
            }
            val copiedFile = fileManager.copyFile(
                file,
                File(targetDirectory, targetPath),
                ConflictPolicy.RENAME
            )
            // The source is deleted only when copyFile returned a file.
            if (copiedFile != null) file.delete()
            copiedFile?.path
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
