/*
 * Saves the add or edit form. It first resolves a category from the draft, then adds or edits a
 * bookmark using the title and link in the current uiState. On success it sends CallbackResponse,
 * logs an event named after the request type, stores an AddLinkResponse as pendingAction and
 * applies CategoryApplied, in that order.
 */
package com.zalrozo.bookmarks.ui.ui.screens.add_link

import addlink.AddLinkAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AddLinkSaveLambda(
    private val viewModel: AddLinkScreenViewModel,
    private val linkDraft: AddLinkAction,
    private val requestType: RequestType
) {
    suspend fun invoke() {
        // A null category ends the save before any bookmark is written.
        val category = viewModel.addCategory(linkDraft)

        if (category == null) {
            viewModel.viewModelScope.launch(viewModel.dispatchers.main) {
                AddLinkScreenAction.NotifyCategoryApplied(
                    category = null,
                    viewModel
                )
            }
            return
        }

        // Title and link are read from uiState at this moment, so later changes to the form are
        // not included in this save.
        val bookmarkItem = when (requestType) {
            is RequestType.AddLink -> {
                viewModel.addBookmark(
                    category = category,
                    title = viewModel.uiState.value.title,
                    link = viewModel.uiState.value.link
                )
            }

            is RequestType.EditLink -> {
                // The bookmark id comes from the item carried in the EditLink request.
                viewModel.editBookmark(
                    category = category,
                    title = viewModel.uiState.value.title,
                    link = viewModel.uiState.value.link,
                    bookmarkId = requestType.categoryItem.id
                )
            }
        }

        // If addBookmark or editBookmark returns null, every success step below is skipped.
        if (bookmarkItem != null) {
            viewModel.updateState(
                AddLinkScreenAction.CallbackResponse(
                    category
                )
            )

            val action = when (requestType) {
                is RequestType.AddLink -> "bookmark_added"
                is RequestType.EditLink -> "bookmark_updated"
            }

            // The event name depends on the request type, and the chosen category's name is sent
            // as the bookmark_selected_category parameter.
            viewModel.trackEvent(
                action, mapOf("bookmark_selected_category" to category.name)
            )

            // pendingAction is assigned before the CategoryApplied update, so it is already set
            // when that update runs.
            viewModel.pendingAction = AddLinkScreenAction.AddLinkResponse(
                viewModel,
                category
            )

            viewModel.updateState(
                AddLinkAction.CategoryApplied(
                    category = category,
                    viewModel = viewModel
                )
            )

            viewModel.viewModelScope.launch {
                AddLinkScreenAction.ProcessUiEvent(viewModel)
            }
        } else {
            viewModel.viewModelScope.launch(viewModel.dispatchers.main) {
                AddLinkScreenAction.NotifyCategoryApplied(
                    category,
                    viewModel
                )
            }
        }
    }
}
