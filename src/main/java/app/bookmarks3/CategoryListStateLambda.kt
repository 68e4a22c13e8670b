package app.bookmarks3

import belnoza.FeatureModule
import adrules.shouldShowForcedInterstitial
import app.categoryitems.ItemDetailsResult
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel

class CategoryListStateLambda(
    private val viewModel: CategoryListItemsViewModel,
    private val kind: Int
) : Function1<Any, Any> {
    /**
     * Kind 0 returns a copy of the state with the forced-interstitial flag (loading) recomputed. Any other
     * kind dispatches and returns Unit, not a state.
     */
    override fun invoke(newState: Any): Any = when (kind) {
        0 -> (newState as CategoryListItemViewState).copy(
            loading = viewModel.belnoZa.shouldShowForcedInterstitial(
                featureModule = FeatureModule.BOOKMARKS
            )
        )

        else -> {
            viewModel.dispatch(newState as ItemDetailsResult)
            Unit
        }
    }
}
