/*
 * Turns a screen callback into a view model action chosen by variant. Variant 0 closes the screen,
 * variant 1 dismisses and then runs the same ad check as ResultHandlerLambda, and any other
 * variant only dismisses.
 */
package app.categoryitems

import app.feature.AppUtils
import ad.AdModule
import ad.AdType
import adstate.LoadState
import addlink.AddLinkLambda
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel

class ViewModelActionLambda(
    private val viewModel: CategoryItemsScreenViewModel,
    private val variant: Int
) : () -> Unit {
    override operator fun invoke() {
        when (variant) {
            0 -> viewModel.handleUiAction(AppUtils.closeAction)
            1 -> {
                val viewModel = viewModel
                // The dismiss update runs before the ad check, so the state is already dismissed
                // when an ad load is requested.
                viewModel.updateUiState(AddLinkLambda.dismiss)
                val adRepo = viewModel.adRepository
                // The impression is recorded before canShowAd is queried, which is the same order
                // ResultHandlerLambda uses.
                adRepo.recordImpression(AdModule.BOOKMARK)
                if (adRepo.canShowAd(AdModule.BOOKMARK, AdType.INTERSTITIAL)) {
                    viewModel.emitAdState(LoadState.LOAD)
                } else {
                    viewModel.resetAdState()
                }
            }
            else -> viewModel.updateUiState(AddLinkLambda.dismiss)
        }
    }
}
