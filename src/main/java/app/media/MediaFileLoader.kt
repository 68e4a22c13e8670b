/*
 * Lists files from the shared file repository and wraps each one in a FileInfo. loadFiles hands
 * the listing to CoroutineLauncher, then maps each result: the support flag comes from
 * AndroidImageHelper, and the capability comes from the MIME type that fileProviderHelper reports.
 * The public constructor properties are read by the loader classes that take this object as owner.
 */
package app.media

import app.format.units.Capability
import core.SharedFileRepository
import dispatch.Dispatcher
import net.valnelor.AndroidImageHelper
import launcher.CoroutineLauncher
import provider.FileProviderHelper
import repository.EventLogger
import transfer.FileInfo

class MediaFileLoader(
    val mediaRepository: EventLogger,

    val sharedFileRepository: SharedFileRepository,

    val dispatchers: Dispatcher,

    val mimeTypeHelper: AndroidImageHelper,

    private val fileProviderHelper: FileProviderHelper
) {
    // Listing runs on the shared file repository's own IO dispatcher
    suspend fun loadFiles() = CoroutineLauncher
        .performAction(sharedFileRepository.dispatcher.io) {
            sharedFileRepository.listFiles()
        }
        .map {
            FileInfo(
                name = it.name, path = it.path, size = it.length(),
                isFileSupportedByOS = AndroidImageHelper.isSupportedMimeType(it),
                capability = fileProviderHelper.getMimeType(it)?.let { mimeType ->
                    when {
                        mimeType.contains("image/") -> Capability.PICTURES
                        mimeType.contains("video/") -> Capability.VIDEOS
                        mimeType.contains("audio/") -> Capability.AUDIOS
                        else -> Capability.FILES
                    }
                } ?: Capability.FILES
            )
        }
}
