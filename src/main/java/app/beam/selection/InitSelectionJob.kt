/*
 * Resets the selection screen. It clears two stored selection entries, appends content types to
 * the view model's tab list, and writes the tab titles and selected tab into uiState. It then
 * launches a permission check in the view model's scope. FILES becomes a tab only when the view
 * model reports a content-share intent, and in that case the last tab is selected. A PhotoUploader
 * is the check's granted callback.
 */
package app.beam.selection

import app.account.ContentType
import app.selection2.SelectionCache
import app.share.ContentRepository
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel
import labels.ContentTypeLabels
import viewmodel.ViewModelScopes
import launcher.CoroutineLauncher

class InitSelectionJob(
    private val viewModel: ContentSelectionScreenViewModel

) {
    fun run() {
        val cache = (viewModel.transferSessionRepository as SelectionCache)
            .cache
        with(cache){
            // Removes both stored selection keys so the screen starts with nothing selected.
            store.remove("SELECTED_CONTENT_KEY")
            store.remove("SELECTED_TEMP_CONTENT_CACHE_KEY")
        }


        val tabs = viewModel.items
        // Initialize tab metadata
        val allTypes: List<ContentType> = mutableListOf(
            ContentType.PICTURE,
            ContentType.VIDEO,
            ContentType.AUDIO,
            ContentType.APPS,
            ContentType.FILES
        )
        val availableTypes = (viewModel.contentProviderRepo as ContentRepository).run {
            // Without a share intent the tabs are PICTURE, VIDEO, AUDIO and APPS. With one, all
            // five types including FILES are used.
            if (!ContentSelectionScreenViewModel.isContentShareIntent(viewModel)){
                mutableListOf<ContentType>().apply {
                    addAll(allTypes)
                    remove(ContentType.FILES)
                }
            }else {
                allTypes
            }
        }
        // addAll appends, so any entries already in items stay ahead of these types.
        tabs.addAll(availableTypes)
        val tabItems = tabs.map { it:ContentType  ->
            viewModel.stringResource.format(ContentTypeLabels.titleRes(it))

        }

        // If items started empty and a share intent is present, lastIndex is 4, which is FILES.
        // Otherwise the first tab is selected.
        val newState = viewModel.getState().copy(
            selectedTabIndex = if (ContentSelectionScreenViewModel.isContentShareIntent(viewModel))
                tabs.lastIndex else 0,
            tabItems = tabItems)

        viewModel.uiState.value = newState

// Permission check
        val onGranted = PhotoUploader(viewModel,1 )
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel)) {

            PermissionCheckJob(viewModel = viewModel, onGranted =  onGranted).run()

        }
        return

    }}
