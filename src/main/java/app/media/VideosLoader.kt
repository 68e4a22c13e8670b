package app.media

import app.format.units.Capability
import app.media3.AudioMode
import transfer.FileInfo
import java.io.File

class VideosLoader(
    private val owner: MediaFileLoader
) {
    suspend fun load(): List<FileInfo> {
        // Every entry is typed VIDEOS, and isSupported is checked per file.
        return owner.mediaRepository.loadMedia(AudioMode.EXTENDED).map {
            FileInfo(
                name = it.name, path = it.path, size = it.size,
                type = Capability.VIDEOS,
                isSupported = owner.mimeTypeHelper.isSupportedMimeType(File(it.path))
            )
        }
    }
}
