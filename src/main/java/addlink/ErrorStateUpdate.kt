/*
 * Wraps a Throwable in Error and stores it in one error field of the state it receives, with mode
 * choosing both the state type and the field.
 */
package addlink

import app.bookmarks3.CategoryListItemViewState
import app.bookmarks3.CategoryViewState
import app.categoryitems.CategoryItemViewState
import result2.Error

class ErrorStateUpdate(private val error: Throwable, private val mode: Int) : (Any?) -> Any? {
    fun withError(state: AddLinkUiState) = when (mode) {
        0, 1, 3 -> state.copy(error = Error(error))
        2 -> state.copy(loadError = Error(error))
        else -> state.copy(error = Error(error))
    }
    /**
     * Modes 0–3 expect an AddLinkUiState, mode 4 a CategoryItemViewState, mode 5 a
     * CategoryListItemViewState, and any other mode a CategoryViewState; a mismatched argument
     * fails the cast.
     */
    override fun invoke(p1: Any?) = when (mode) {
        0, 1, 2, 3 -> withError(p1 as AddLinkUiState)
        4 -> (p1 as CategoryItemViewState).copy(otherError = Error(error))
        5 -> (p1 as CategoryListItemViewState).copy(otherError = Error(error))
        else -> (p1 as CategoryViewState).copy(labelError = Error(error))
    }
}
