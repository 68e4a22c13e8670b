/*
 * Merges the AudioOptions(true) query with only the "mov" entries of the AudioMode.extended query,
 * tagging every result AUDIOS.
 */
package app.media

import app.format.units.Capability
import app.media3.AudioMode
import app.media3.AudioOptions
import net.valnelor.AndroidImageHelper
import transfer.FileInfo
import java.io.File

class MediaListMerger(
    private val scanner: MediaFileLoader
) {
    suspend fun merge(): List<FileInfo> = buildList {
        val images = scanner.mediaRepository.loadMedia(AudioOptions(true))
        val videos = scanner.mediaRepository.loadMedia(AudioMode.extended)
        // The match is exact and case-sensitive, so "a.MOV" is dropped, and a path with no dot is
        // compared whole.
        val movFiles = videos.filter { it.path.substringAfterLast('.') == "mov" }
        // distinctBy keeps the first entry for each path, so an image entry wins over a mov entry
        // with the same path.
        addAll((images + movFiles).map {
            FileInfo(
                name = it.name, path = it.path, size = it.size,
                capability = Capability.AUDIOS,
                isFileSupportedByOS = AndroidImageHelper.isSupportedMimeType(File(it.path))
            )
        }.distinctBy { it.path })
    }
}
