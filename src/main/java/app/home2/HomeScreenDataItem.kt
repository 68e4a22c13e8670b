package app.home2

import app.media.analysis.MediaItem
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import kotlin.collections.emptyList

// Compose List Row Item

data class HomeScreenDataItem(
    val title: Int,
    val mediaType: MediaType,
    val mediaList: List<MediaItem> = emptyList()
)
