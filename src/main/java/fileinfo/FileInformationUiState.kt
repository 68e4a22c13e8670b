package fileinfo

import android.net.Uri
import files.FileType

/** A backed-up file's details; the image's size and colours once they are read ("--" until then). */
data class FileInformationUiState(
    val fileUri: Uri,
    val fileName: String,
    val fileModifiedDate: Long,
    val filePath: String,
    val fileSize: Long,
    val errorMessage: String,
    val isImageFile: Boolean,
    val imageWidth: String,
    val imageHeight: String,
    val colorPalette: String,
    val fileType: FileType,
)
