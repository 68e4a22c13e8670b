package app.media

import app.format.units.Capability
import app.media3.AudioMode
import transfer.FileInfo
import java.io.File

class PicturesLoader(
    private val owner: MediaFileLoader
) {
    suspend fun load(): List<FileInfo> {
        // Every entry is typed PICTURES whatever its MIME type, and the list is not de-duplicated.
        return owner.mediaRepository.loadMedia(AudioMode.STANDARD).map {
            FileInfo(
                name = it.name, path = it.path, size = it.size,
                type = Capability.PICTURES,
                isSupported = owner.mimeTypeHelper.isSupportedMimeType(File(it.path))
            )
        }
    }
}
