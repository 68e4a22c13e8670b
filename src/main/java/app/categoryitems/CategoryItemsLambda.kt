/*
 * Routes one untyped callback value into the category items view model. The constructor's kind
 * decides how the value is cast and handled.
 */
package app.categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import kotlinx.coroutines.launch
import navresult.ResultState
import viewmodel.ViewModelScopes

class CategoryItemsLambda constructor(
    private val viewModel: CategoryItemsScreenViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {
    // kind picks the callback: 0 handles a navigation result, 1 a search query, others an item details action.
    override fun invoke(data: Any?) {
        when (this.kind) {
            0 -> {
                val result = data as ResultState
                // The result is handled in a coroutine launched on the view model's scope, so
                // invoke returns without waiting for it.
                ViewModelScopes.scopeFor(viewModel).launch { ResultHandlerLambda(result, viewModel)(this) }
            }
            1 -> {
                // Each cast throws if data is not of the type this kind expects.
                val query = data as String
                // The text is wrapped as an intent so search changes reach the view model through
                // its usual action path.
                viewModel.handleUiAction(OnSearchTextChanged(query))
            }
            else -> {
                val action = data as ItemDetailsResult
                viewModel.handleUiAction(action)
            }
        }
    }
}
