package filesrepo

import android.net.Uri
import android.webkit.MimeTypeMap
import files.FileType
import java.io.File

/** The backup's files on this phone: each file's Uri and kind; the folder the file explorer has open. */
class FilesDirectoryRepository {
    val currentPath = kotlinx.coroutines.flow.MutableStateFlow(strings.StringResource.rootDirectory().absolutePath)

    fun getUri(filePath: String): Uri = Uri.fromFile(File(filePath))

    fun getFileType(filePath: String): FileType {
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(filePath).extension.lowercase()).orEmpty()
        return when {
            mime.startsWith("image/") -> FileType.IMAGE
            mime.startsWith("video/") -> FileType.VIDEO
            mime.startsWith("audio/") -> FileType.AUDIO
            else -> FileType.OTHER
        }
    }
}
