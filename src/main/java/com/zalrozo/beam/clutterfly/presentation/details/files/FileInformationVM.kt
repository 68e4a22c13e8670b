/*
 * Builds the details state for one file whose path is decoded from the saved navigation route.
 * Name, modification time, size and category are filled synchronously in init, and other fields
 * start as dash placeholders. For images, a coroutine then reads the pixel dimensions and replaces
 * the state with a copy carrying the resolution.
 */
package com.zalrozo.beam.clutterfly.presentation.details.files

import navigation.FileInformationRoute



import fileinfo.FileInformationState

import routing.SavedStateRoutes

import android.content.Context
import android.graphics.BitmapFactory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import repository.FilesDirectoryRepo

import category.FileCategory

import java.io.File

import core.ClutterFlyCore

class FileInformationVM(
	handle: SavedStateHandle,
	filesDirectoryRepo: FilesDirectoryRepo,
	private val context: Context,
	private val clutterFlyCore: ClutterFlyCore,
) : ViewModel() {

	val uiState: MutableStateFlow<Any?>

	init {
		val fileInfoRoute = SavedStateRoutes.decode(FileInformationRoute::class.java, handle)
		val filePath = fileInfoRoute.filePath
		val file = File(filePath)

		val uriObj = filesDirectoryRepo.getUri(filePath)
		val name = file.name
		val lastModified = file.lastModified()
		val sizeBytes = file.length()
		val category = filesDirectoryRepo.getCategory(filePath)
		val isImage = filesDirectoryRepo.getCategory(filePath) == FileCategory.IMAGE

		uiState = MutableStateFlow(
			FileInformationState(
				uriObj,
				name,
				lastModified,
				filePath,
				sizeBytes,
				"",
				isImage,
				"--",
				"--",
				"--  --  --  --",
				category
			)
		)

		// The launched work is tied to viewModelScope, so it is cancelled when the view model is
		// cleared.
		viewModelScope.launch {
			// The state is read once here, so the later copy overwrites anything set between this
			// read and the write.
			val state = uiState.value as FileInformationState
			if (state.isImage) {
				val (width, height) = getImageDimensions(state.filePath)
				uiState.value = state.copy(resolution = "$width x $height")
			}
		}
	}

	/**
	 * A missing file yields 0 x 0 instead of attempting a decode.
	 */
	fun getImageDimensions(filePath: String): Pair<Int, Int> {
		val file = File(filePath)
		if (!file.exists()) {
			return Pair(0, 0)
		}

		val options = BitmapFactory.Options()
		// This makes decodeFile fill only outWidth and outHeight without allocating pixels; if
		// decoding fails, both are -1, giving "-1 x -1".
		options.inJustDecodeBounds = true
		BitmapFactory.decodeFile(file.absolutePath, options)

		val imageWidth = options.outWidth
		val imageHeight = options.outHeight

		return Pair(imageWidth, imageHeight)
	}
}
