/*
 * Casts the incoming state to the type that mode selects and returns a copy with the two lists put
 * in; a state of another type makes the cast throw.
 */
package app.dashboard.ui

import app.categoryitems.CategoryItemViewState
import app.bookmarks3.CategoryListItemViewState
import app.bookmarks3.CategoryViewState
import transfer2.UiState
import result2.Success

// The mode picks which state type is updated and which of its fields take the two lists.
class UiStateUpdate(val items: List<Any?>, val extra: ArrayList<Any?>, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return when(mode) {
            // Modes 0 and 1 share applyState, which rereads mode; only mode 1 sets applications
            // and marks analysisCompleted.
            0 -> applyState(p1 as UiState)
            1 -> applyState(p1 as UiState)
            2 -> (p1 as CategoryItemViewState).copy(list = Success(items), links = extra)
            3 -> (p1 as CategoryListItemViewState).copy(items = Success(items), categories = extra)
            else -> (p1 as CategoryViewState).copy(items = Success(items), links = extra)
        }
    }

    fun applyState(s: UiState): UiState = when (mode) {
        0 -> s.copy(capabilities = items, extensions = extra)
        else -> s.copy(capabilities = items, applications = extra, analysisCompleted = true)
    }
}
