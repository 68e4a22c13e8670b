/*
 * Queries the owner's repository with AudioMode.extended, the same query MediaListMerger filters,
 * and maps each entry to a FileInfo tagged VIDEOS.
 */
package app.media

import app.format.units.Capability
import app.media3.AudioMode
import net.valnelor.AndroidImageHelper
import transfer.FileInfo
import java.io.File

class VideosLoader(
    private val owner: MediaFileLoader
) {
    suspend fun load(): List<FileInfo> {
        return owner.mediaRepository.loadMedia(AudioMode.extended).map {
            FileInfo(
                name = it.name, path = it.path, size = it.size,
                capability = Capability.VIDEOS,
                isFileSupportedByOS = AndroidImageHelper.isSupportedMimeType(File(it.path))
            )
        }
    }
}
