/*
 * Exports one media file by passing it to fileManager for a target path. It then maps its
 * MediaKind to a capability and reports the transfer with the target file's size.
 */
package app.backup3

import app.contacts5.ProgressTimer
import app.format.units.Capability
import common.EventLogger
import app.migration.MediaFileImporter
import app.transfer3.TransferController
import java.io.File

class MediaExporter(
    dispatcher: EventLogger,
    private val fileManager: MediaFileImporter,
    progressTime: ProgressTimer,
) : BaseMigrationJob<MediaFile, TransferController>(dispatcher, progressTime) {
    override suspend fun execute(file: MediaFile, transferController: TransferController) {
        val target = fileManager.execute(file) as String?
        val type = when (file.mediaFileType) {
            // The when has no else branch, so it must cover every MediaKind value or the code will
            // not compile.
            MediaKind.Picture -> Capability.PICTURES
            MediaKind.Video -> Capability.VIDEOS
            MediaKind.Audio -> Capability.AUDIOS
            MediaKind.File -> Capability.FILES
        }

        // A null target reports size 0.
        transferController.retryTransfer(
            type,
            file.path,
            target,
            file.pathAtSource,
            target?.let { File(it).length() } ?: 0L,
        )
    }
}
