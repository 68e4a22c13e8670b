package elements

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.ui.ActionEvents
import app.media.ui.MediaListEvent
import app.media.ui.MediaState
import app.media.ui.OnDialogResult
import app.media.ui.OnItemSelectedFromPreview
import app.media.ui.OnSortByDateClick
import app.media.ui.OnSortBySize
import app.media.ui.ShowImageDetails
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.flow.StateFlow
import navresult.ValueWrapper

/**
 * The media list's content (MediaListScreen): the group's title (the state's, MediaTitleUpdater),
 * the sort by date and by size, each medium's name (a tap selects it, found by its id among the
 * list's items, which may hold date titles) and Details, Select all, the selection's count and
 * size, and Delete while selecting; the dialogs' answers and back go to the list's events.
 */
@Composable
fun MediaListContent(
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<*, Boolean>,
    windowSize: WindowSize,
    uiState: StateFlow<MediaState>,
    media: List<MediaEntity>,
    selection: List<MediaEntity>,
    currentMedia: MediaType,
    onEvent: (MediaListEvent) -> Unit,
    onBack: () -> Unit,
) {
    resultRecipient.onNavResult { if (it is NavResult.Value) onEvent(OnDialogResult(ValueWrapper(it.value), false)) }
    BackHandler(onBack = onBack)
    val state = uiState.collectAsState().value
    // The sort events scroll the media's grid state back to its first item.
    val grid = rememberLazyGridState()
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(state.title)
        Row {
            Text(stringResource(R.string.sort_by_date), Modifier.clickable { onEvent(OnSortByDateClick(grid)) })
            Text(stringResource(R.string.sort_by_size), Modifier.padding(start = 16.dp).clickable { onEvent(OnSortBySize(grid)) })
        }
        media.forEach { item ->
            Row {
                Text(item.name.orEmpty(), Modifier.clickable { onEvent(OnItemSelectedFromPreview(item, item in selection)) })
                Text(stringResource(R.string.media_details), Modifier.padding(start = 16.dp).clickable { onEvent(ShowImageDetails(item)) })
            }
        }
        Text(stringResource(R.string.media_select_all), Modifier.clickable { onEvent(ActionEvents.openAction) })
        if (state.selectionCount > 0) Text("${state.selectionCount} · ${state.selectedSize}")
        if (state.isSelectionModeEnabled) {
            Text(stringResource(R.string.btn_delete), Modifier.clickable { onEvent(ActionEvents.dismissAction) })
        }
    }
}
