package app.home2

import app.media.analysis.MediaWithAnalyzing
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

/**
 * The storage home's rows as the media database's groups give them: the list shows them, and the
 * home state takes the all-media count as its total.
 */
class OnMediaStateSuspend(private val vm: HomeVM) : suspend (List<HomeRow>) -> Unit {
    override suspend fun invoke(rows: List<HomeRow>) {
        vm.homeItemsProvider.items.value = rows
        val total = rows.filterIsInstance<MediaListData>().flatMap { it.data }
            .map { (it as HomeScreenDataItem).mediaType }.filterIsInstance<MediaType.AllMedia>().sumOf { it.count }
        // Mask 0x7E keeps every field but totalMediaCount.
        vm.updateState { HomeUiState.`copy$default`(this, total, false, false, false, false, false, false, 0x7E) }
    }
}
