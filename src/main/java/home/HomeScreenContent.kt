package home

import androidx.compose.runtime.Composable
import app.home2.HomeAction
import app.home2.HomeScreenDataItem
import app.home2.HomeUiState
import app.home2.MediaListData
import app.ui.shared.HomeContent
import app.ui3.WindowSize
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import showcase.Showcase

/**
 * The storage home's content (HomeScreen): the media groups of the view model's home list, under
 * the intro that points out the rescan button until it is dismissed (HomeAction.optionC).
 */
@Composable
fun HomeScreenContent(window: WindowSize, vm: HomeVM, uiState: HomeUiState) {
    val list = vm.itemsState.value.filterIsInstance<MediaListData>().flatMap { it.data }
        .map { it as HomeScreenDataItem }
        .map { MediaListItem(it.mediaType, it.title, emptyList()) }
    Showcase(active = uiState.showScreenIntro, onDismiss = { vm.handleEvent(HomeAction.optionC) }) { scope ->
        scope.HomeContent(window.width, uiState, list, vm::handleEvent)
    }
}
