package com.zalrozo.backup.restore.ui.ui.desktop.info

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads an image's size from its file (a file that is no image keeps "--"); a missing file is an error. */
internal suspend fun FileInformationViewModel.loadFileInformation() {
    val state = uiState.value
    if (!java.io.File(state.filePath).exists()) {
        uiState.value = state.copy(errorMessage = "File not found")
        return
    }
    if (!state.isImageFile) return
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    withContext(Dispatchers.IO) { BitmapFactory.decodeFile(state.filePath, options) }
    if (options.outWidth > 0) uiState.value = state.copy(imageWidth = options.outWidth.toString(), imageHeight = options.outHeight.toString())
}
