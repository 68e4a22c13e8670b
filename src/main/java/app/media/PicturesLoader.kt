/*
 * Queries the owner's repository with AudioMode.standard and maps each entry to a FileInfo tagged
 * PICTURES, checking OS support on a File built from its path.
 */
package app.media

import app.format.units.Capability
import app.media3.AudioMode
import net.valnelor.AndroidImageHelper
import transfer.FileInfo
import java.io.File

class PicturesLoader(
    private val owner: MediaFileLoader
) {
    suspend fun load(): List<FileInfo> {
        return owner.mediaRepository.loadMedia(AudioMode.standard).map {
            FileInfo(
                name = it.name, path = it.path, size = it.size,
                capability = Capability.PICTURES,
                isFileSupportedByOS = AndroidImageHelper.isSupportedMimeType(File(it.path))
            )
        }
    }
}
