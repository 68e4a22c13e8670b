/*
 * Builds the initial information screen for a single file, using the path passed in through
 * navigation arguments. Name, size and modification time come straight from java.io.File. The
 * content URI and file type come from the files repository. Image dimensions and colour palette
 * start as dash placeholders. A background load is started right after the state exists.
 */
package com.zalrozo.backup.restore.ui.ui.desktop.info

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import clutterfly.ClutterFlyCore
import fileinfo.FileInformationUiState
import files.FileType
import filesrepo.FilesDirectoryRepository
import java.io.File
import kotlinx.coroutines.launch
import navargs.FileInfoArgs

class FileInformationViewModel(
    savedStateHandle: SavedStateHandle,
    filesDirectoryRepo: FilesDirectoryRepository,
    val clutterFlyCore: ClutterFlyCore,
) : ViewModel() {
    val uiState: MutableState<FileInformationUiState>

    init {
        // A missing "filePath" argument throws here, so the view model cannot be constructed
        // without it.
        val filePath =
            FileInfoArgs(
                savedStateHandle.get<String>("filePath")
                    ?: throw RuntimeException("'filePath' argument is mandatory, but was not present!"),
            ).filePath

        // If the path does not exist, File.lastModified() and File.length() both return 0L, so the
        // screen shows a zero size and a zero timestamp rather than failing. isImageFile and
        // fileType each call getFileType separately on the same path.
        uiState =
            mutableStateOf(
                FileInformationUiState(
                    fileUri = filesDirectoryRepo.getUri(filePath),
                    fileName = File(filePath).name,
                    fileModifiedDate = File(filePath).lastModified(),
                    filePath = filePath,
                    fileSize = File(filePath).length(),
                    errorMessage = "",
                    isImageFile = filesDirectoryRepo.getFileType(filePath) == FileType.IMAGE,
                    imageWidth = "--",
                    imageHeight = "--",
                    colorPalette = "--  --  --  --",
                    fileType = filesDirectoryRepo.getFileType(filePath),
                ),
            )

        // Runs in viewModelScope, so it is cancelled when the view model is cleared. The
        // placeholders stay visible until uiState.value is replaced.
        viewModelScope.launch {
            loadFileInformation()
        }
    }
}
