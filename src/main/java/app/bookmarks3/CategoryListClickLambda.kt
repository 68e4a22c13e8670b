/*
 * Runs one click handler on a CategoryListItemsViewModel each time it is invoked, picked by the
 * actionType given at construction. Type 0 passes the about action to handleAction. Types 1 and 2
 * apply AddLinkLambda.stateUpdate, and type 1 then queues the feedback action and either starts an
 * interstitial load or runs that action at once. Type 3 applies a DispatchLambda built with 20,
 * and type 4 and every other value dispatch BasicItemDetailsResult.DEFAULT.
 */
package app.bookmarks3

import ad.AdModule
import ad.AdType
import bookmarkevents.BasicItemDetailsResult
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import app.ui.actions.DispatchLambda
import loadstate.LoadState
import app.sender.ui.ScreenActionLambda
import addlink.AddLinkLambda

class CategoryListClickLambda(
    private val viewModel: CategoryListItemsViewModel,
    private val actionType: Int
) : Function0<Unit> {
    override fun invoke() {
        val itemDetailsResult = BasicItemDetailsResult.DEFAULT
        when (actionType) {
            0 -> {
                viewModel.handleAction(ScreenActionLambda.aboutAction)
            }

            1 -> {
                viewModel.updateUiState(AddLinkLambda.stateUpdate)
                // The action is queued before the ad check, so it is already set whichever branch
                // follows, including the direct performPendingAction call.
                viewModel.pendingAction = ScreenActionLambda.feedbackAction
                val adModule = AdModule.BOOKMARK
                // Show an interstitial first when one is ready, otherwise run the pending action directly.
                viewModel.adManager.apply {
                    countInterstitialEvent(adModule = adModule)
                    if (
                        isAdReady(
                            adModule = adModule,
                            adType = AdType.INTERSTITIAL
                        )
                    ) viewModel.onAdLoadState(LoadState.LOAD)
                    else viewModel.performPendingAction()
                }
            }

            2 -> {
                viewModel.updateUiState(AddLinkLambda.stateUpdate)
            }

            3 -> {
                viewModel.updateUiState(DispatchLambda(20, null, null))
            }

            4 -> viewModel.dispatch(itemDetailsResult)
            else -> viewModel.dispatch(itemDetailsResult)
        }
    }
}
