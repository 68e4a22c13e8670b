/*
 * Coroutine body that runs one data-usage event against the view model. Two events re-sort the
 * mutable usage list and record the chosen sort order. The popup event stores a pending close
 * action, then either shows an interstitial or resets the ad state.
 */
package app.datausage

import ad.AdModule
import ad.AdType
import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel
import kotlinx.coroutines.CoroutineScope
import adstate.LoadState
import sorting.SortComparator

class DataUsageEventProcessor(
	private val event: DataUsageEvent,
	private val viewModel: DataUsageViewModel
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(coroutineScope: CoroutineScope) {
		if (event is PermissionSettingsEvent) {
			// Nothing changes when dataUsage is empty. With a single entry, sorting is skipped but
			// the selected sort is still recorded.
			if (!viewModel.dataUsage.isEmpty()) {
				val usage = viewModel.mutableDataUsage
                if (usage.size > 1) {
                    usage.sortWith(SortComparator(18))
                }
				viewModel.updateState { copy(selectedSort = SortOrder.SORT_BY_USE) }
			}
		} else if (event is ContentSlot) {
			if (!viewModel.dataUsage.isEmpty()) {
				val usage = viewModel.mutableDataUsage
                if (usage.size > 1) {
                    usage.sortWith(SortComparator(19))
                }
				viewModel.updateState { copy(selectedSort = SortOrder.SORT_BY_SIZE) }
			}
		} else if (event === PopupScreenProvider) {
			// Kind 2 makes the pending action launch CloseEvent. It is stored whether or not an ad
			// is available.
			viewModel.pendingAction = DataUsageActionLambda(viewModel, 2)
			if (viewModel.adRepository.isAdAvailable(AdModule.NETWORK, AdType.INTERSTITIAL)) {
				viewModel.emitAdState(LoadState.DISPLAY)
			} else {
				viewModel.resetAdState()
			}
		}
		return Unit
	}
}
