/*
 * Acts on an operation result. When the result is the yw.b_2 case holding true, it records a
 * bookmark ad impression, then either requests an interstitial load or resets the ad state,
 * depending on canShowAd.
 */
package app.categoryitems

import ad.AdModule
import ad.AdType
import adstate.LoadState
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import kotlinx.coroutines.CoroutineScope

class ResultHandlerLambda(
    private val result: yw.c_2<*>,
    private val viewModel: CategoryItemsScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // The yw.a_2 case and a false value do nothing. A held value that is not a Boolean makes
        // the cast throw ClassCastException.
        when (val res = result) {
            is yw.b_2<*> -> if (res.a as Boolean) {
                val adRepo = viewModel.adRepository
                adRepo.recordImpression(AdModule.BOOKMARK)
                if (adRepo.canShowAd(AdModule.BOOKMARK, AdType.INTERSTITIAL)) {
                    viewModel.emitAdState(LoadState.LOAD)
                } else {
                    viewModel.resetAdState()
                }
            }
            is yw.a_2 -> Unit
        }
    }
}
