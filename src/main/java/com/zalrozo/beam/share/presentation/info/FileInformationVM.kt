/*
 * Builds the details screen state for one file, named by the "filePath" saved-state argument. The
 * init block first fills a FileInformationState from the file system and repository, with "--"
 * placeholders for values not yet known. A coroutine in viewModelScope then reads metadata, the
 * formatted size and the image bounds, and updates the state one field at a time, so uiState
 * observers may see several intermediate states.
 */
package com.zalrozo.beam.share.presentation.info

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cf.FilesDirectoryRepo
import ef.FileType
import ga.FileArgs
import ka.FileInformationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mf.ClutterFlyCore
import java.io.File

class FileInformationVM(
    savedStateHandle: SavedStateHandle,
    filesDirectoryRepo: FilesDirectoryRepo,
    private val context: Context,
    private val clutterFlyCore: ClutterFlyCore,
) : ViewModel() {
    /**
     * Assigned once in init; uiState returns this same instance, still typed as MutableStateFlow.
     */
    private val _uiState: MutableStateFlow<FileInformationState>

    val uiState get() = _uiState

    init {
        // Throws when the argument is absent, so the ViewModel can't be built without a path.
        val args = FileArgs(
            savedStateHandle.get<String>("filePath")
                ?: throw RuntimeException("'filePath' argument is mandatory, but was not present!")
        )

        // For a missing file, File.lastModified and File.length both give 0. For example,
        // "/a/b/photo.jpg" gives fileName "photo.jpg".
        _uiState = MutableStateFlow(
            FileInformationState(
                uri = filesDirectoryRepo.getUri(args.filePath),
                fileName = File(args.filePath).name,
                fileDateTime = File(args.filePath).lastModified(),
                filePath = args.filePath,
                fileSize = File(args.filePath).length(),
                formattedSize = "",
                isImage = filesDirectoryRepo.getFileType(args.filePath) == FileType.IMAGE,
                resolution = "--",
                fileFormat = "--",
                exifData = "--  --  --  --",
                fileType = filesDirectoryRepo.getFileType(args.filePath),
            )
        )

        viewModelScope.launch {
            val filePath = _uiState.value.filePath
            // Metadata may be null, in which case every metadata branch below is skipped and the
            // initial values stay.
            val metadata = clutterFlyCore.getFileMetadata(filePath)
            val location = metadata?.location
            if (location != null) {
                // Each field gets its own update and only when non-null, so an absent field keeps
                // its earlier value.
                _uiState.update {
                    it.copy(
                        latitude = location.latitude.toString(),
                        longitude = location.longitude.toString()
                    )
                }
            }

            val resolution = metadata?.resolution
            if (resolution != null) {
                _uiState.update {
                    // For example, 4000 by 3000 gives "4000x3000 px", with no spaces, unlike the
                    // later header format.
                    it.copy(
                        resolution = "${resolution.width}x${resolution.height} px"
                    )
                }
            }
            val speed = metadata?.speed
            if (speed != null) {
                _uiState.update {
                    it.copy(
                        speed = speed.toString()
                    )
                }
            }
            val cameraMake = metadata?.cameraMake
            if (cameraMake != null) {
                _uiState.update {
                    it.copy(
                        cameraMake = cameraMake
                    )
                }
            }
            val extension = metadata?.extension
            if (extension != null) {
                _uiState.update {
                    it.copy(
                        fileFormat = extension
                    )
                }
            }

            // Runs whether or not metadata was found.
            FileUtils.getFormattedFileSize(filePath).let { formattedSize ->
                _uiState.update {
                    it.copy(
                        formattedSize = formattedSize
                    )
                }
            }

            // Runs last, so when the header gives a positive size this "W x H px" value replaces any
            // resolution taken from metadata.
            getImageDimensions(filePath).takeIf { (width, height) -> width > 0 && height > 0 }?.let { (width, height) ->
                _uiState.update {
                    it.copy(
                        resolution = "$width x $height px"
                    )
                }
            }
        }
    }

    /**
     * Called for every file type, not only images; a non-image gives bounds that fail the positive
     * check in init.
     */
    fun getImageDimensions(filePath: String): Pair<Int, Int> {
        val file = File(filePath)
        if (!file.exists()) {
            return 0 to 0 // Return zero dimensions if the file doesn't exist
        }

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true // Only decode metadata
        }

        // The returned bitmap is ignored, because with inJustDecodeBounds the results are written
        // to options.outWidth and outHeight.
        BitmapFactory.decodeFile(file.absolutePath, options)
        // When BitmapFactory cannot read the bounds, both values are -1.
        return options.outWidth to options.outHeight
    }
}
