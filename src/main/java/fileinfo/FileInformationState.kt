package fileinfo

import android.net.Uri
import files.FileType

/**
 * The storage cleaner's file details (FileInformationVM): the file and, once read, an image's
 * resolution ("--" until then).
 */
data class FileInformationState(
    val uri: Uri,
    val fileName: String,
    val fileDateTime: Long,
    val filePath: String,
    val fileSize: Long,
    val formattedSize: String,
    val isImage: Boolean,
    val resolution: String,
    val fileFormat: String,
    val exifData: String,
    val fileType: FileType,
)
