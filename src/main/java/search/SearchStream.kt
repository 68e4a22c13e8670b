package search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import result2.CategoryItemViewStateContract

/**
 * The search text of a bookmarks list screen, read from its state: each new text typed in the
 * search field is emitted once.
 */
class SearchStream {
    fun observe(state: Flow<CategoryItemViewStateContract>): Flow<String> =
        state.map { it.getSearchQuery() }.distinctUntilChanged()
}
