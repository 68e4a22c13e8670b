/*
 * Saves the confirmed selection, then queues the screen's next step. The selected items in the
 * temporary cache are grouped by content type and stored under one cache key, and a kind 3
 * ViewModelAction is set as the pending action.
 */
package app.selection.confirm

import ad.AdModule
import ad.AdType
import app.ads.LoadState
import app.selection2.SelectionCache
import com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM
import kotlinx.coroutines.CoroutineScope
class SelectedContentSaveLambda(
    private val viewModel: SelectionConfirmationVM
) {
    suspend fun CoroutineScope.save() {
        try {
            viewModel.updateState { copy(loading = true) }
            val selectionCache = viewModel.transferSessionRepository as SelectionCache
            // Types with no selected item are dropped: photos [a selected, b] and music [c] store
            // only photos [a].
            val dataMap = selectionCache
                .tempContentCache.mapValues { (_, contents) ->
                    contents.filter { it.selected }.map { it.dataContent }
                }.filterValues { it.isNotEmpty() }
            selectionCache.cache.put(
                key = "SELECTED_CONTENT_KEY",
                data = dataMap
            )
        } finally {
            // Runs even if the cache write throws, so loading is not left switched on.
            viewModel.updateState { copy(loading = false) }
        }
        val action = ViewModelAction(viewModel, 3)
        with(viewModel.adRepository) {
            countInterstitialEvent(AdModule.SHARE)
            viewModel.pendingAction = action
            // Show an interstitial first when one is ready, otherwise continue directly
            if (isAdReady(AdModule.SHARE, AdType.INTERSTITIAL)) {
                viewModel.emitAdState(LoadState.LOAD)
            } else viewModel.resetAdState()
        }
    }
}
