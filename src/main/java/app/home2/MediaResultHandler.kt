package app.home2

import app.ui3.WindowSizeClass
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import media.model.StorageMediaModel

/**
 * Handles a finished storage scan on the view model's dispatcher (HomeFlagCollector mode 0): the
 * home list's rows get the counts of the scanned [items] (all media, and the screenshots by their
 * MediaStore bucket; the other groups come from the media analysis) and the home state their total.
 */
class MediaResultHandler(
    private val vm: HomeVM,
    private val items: List<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val media = items.filterIsInstance<StorageMediaModel>()
        vm.homeItemsProvider.items.value = vm.homeItemsProvider.buildHomeSections(WindowSizeClass.Compact).map { row ->
            if (row !is MediaListData) row else MediaListData(row.data.map { item ->
                (item as HomeScreenDataItem).copy(mediaType = when (item.mediaType) {
                    is MediaType.AllMedia -> MediaType.AllMedia(media.size)
                    is MediaType.ScreenShots -> MediaType.ScreenShots(media.count { it.bucketName == "Screenshots" })
                    else -> item.mediaType
                })
            })
        }
        // Mask 0x7E keeps every field but totalMediaCount.
        vm.updateState { HomeUiState.`copy$default`(this, media.size, false, false, false, false, false, false, 0x7E) }
    }
}
