/*
 * Returns a copy of the screen state with its items replaced. Variant 0 expects
 * CategoryItemViewState and any other variant expects CategoryListItemViewState, and a mismatch
 * throws.
 */
package app.categoryitems

import app.bookmarks3.CategoryListItemViewState
import result2.CategoryItemsList

class UiStateUpdater(
    private val result: CategoryItemsList,
    private val variant: Int
) : (Any) -> Any {
    override operator fun invoke(state: Any): Any = when (variant) {
        0 -> (state as CategoryItemViewState).copy(items = result)
        else -> (state as CategoryListItemViewState).copy(items = result)
    }
}
