/*
 * Holds the media details screen's state: it reads the MediaEntity from navigation arguments,
 * fills a Compose state with known fields and placeholders, then launches MediaInformationUpdater
 * with this view model.
 */
package com.zalrozo.beam.clutterfly.presentation.details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import destinations.navArgs
import app.media.di.ServiceContainer
import kotlinx.coroutines.launch
import app.mediainfo.MediaInformationState
import app.mediainfo.MediaInformationUpdater
import app.navigation6.MediaEntityNavArgs

class MediaInformationVM(
    handle: SavedStateHandle,
    val clutterFlyCore: ServiceContainer,
) : ViewModel() {
    /**
     * Declared before infoState, because property initializers run in order and infoState reads
     * it.
     */
    val mediaEntity: MediaEntity = navArgs(MediaEntityNavArgs::class.java, handle).mediaEntityModel

    /**
     * The title falls back to displayName when title is null or blank; "--" and "" stand in for
     * values not known here.
     */
    val infoState = mutableStateOf(
        MediaInformationState(
            mediaEntity.name,
            mediaEntity.formattedSize,
            mediaEntity.path,
            mediaEntity.title.orEmpty().ifBlank { mediaEntity.displayName },
            "${mediaEntity.width}*${mediaEntity.height}",
            "",
            "--",
            mediaEntity.formattedDate(),
            "--  --  --  --",
            mediaEntity.type == 1,
        )
    )

    init {
        viewModelScope.launch {
            // Launched in viewModelScope, so it is cancelled when the view model is cleared.
            MediaInformationUpdater(this@MediaInformationVM).update()
        }
    }
}
