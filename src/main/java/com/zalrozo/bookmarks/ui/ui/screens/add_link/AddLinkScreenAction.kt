package com.zalrozo.bookmarks.ui.ui.screens.add_link

import addlink.AddLinkUiState
import addlink.CategoryEvent
import addlink.CategoryOption
import addlink.ContentSlot
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import kotlinx.coroutines.delay

/**
 * The add-link screen's state changes: its starting state, as AddLinkInitLambda makes it, and the
 * saved link's outcome, as AddLinkSaveLambda makes it. Each action updates the state.
 */
sealed class AddLinkScreenAction : (AddLinkUiState) -> AddLinkUiState {

    /** A shared text: its text without the links as the title (a blank one keeps the title), its first link, the category. */
    class UpdateInitialData(
        val title: String,
        val links: List<String>,
        val action: CategoryOption,
        val callback: AddLinkScreenViewModel,
    ) : AddLinkScreenAction() {
        override fun invoke(state: AddLinkUiState) = state.copy(
            title = if (title.isBlank()) state.title else title,
            link = links.firstOrNull() ?: "",
            selectedCategory = action,
        )
    }

    /** A new link: the category it goes into. */
    class InitCallbackData(val action: CategoryOption, val callback: AddLinkScreenViewModel) : AddLinkScreenAction() {
        override fun invoke(state: AddLinkUiState) = state.copy(selectedCategory = action)
    }

    /** An existing link to edit: its title, link and category. */
    class InitEditLinkInfo(
        val categoryItem: CategoryItem,
        val requestType: RequestType.EditLink,
        val callback: AddLinkScreenViewModel,
    ) : AddLinkScreenAction() {
        override fun invoke(state: AddLinkUiState) = state.copy(
            title = categoryItem.name,
            link = categoryItem.link,
            selectedCategory = CategoryEvent(requestType.category),
        )
    }

    /** The link is saved in [category], which the screen now shows as chosen. */
    class CallbackResponse(val category: Category) : AddLinkScreenAction() {
        override fun invoke(state: AddLinkUiState) = state.copy(selectedCategory = CategoryEvent(category), loading = false)
    }

    /** The saved link's message: "Link saved in" (or "updated in") and [category]'s name. */
    class CategoryApplied(val category: Category, val viewModel: AddLinkScreenViewModel) : AddLinkScreenAction() {
        override fun invoke(state: AddLinkUiState): AddLinkUiState {
            val message = when (viewModel.requestType) {
                is RequestType.AddLink -> R.string.link_saved_in
                is RequestType.EditLink -> R.string.link_updated_in
            }
            val title = viewModel.stringResource.getString(message) + "\n" + category.name
            return state.copy(dialogConfiguration = DialogConfiguration.SimpleDialog(title, R.drawable.ic_bookmark_add_category))
        }
    }

    /** What follows the saved link's message: the links of [category], where it was saved. */
    class AddLinkResponse(val viewModel: AddLinkScreenViewModel, val category: Category) : () -> Unit {
        override fun invoke() = viewModel.sendEvent(ContentSlot.OpenCategory(category))
    }

    companion object {
        /** The save stopped without a link (no category, or the store refused it): Save can be tapped again. */
        fun NotifyCategoryApplied(category: Category?, viewModel: AddLinkScreenViewModel) =
            viewModel.updateState { it.copy(loading = false, isActionButtonEnabled = true) }

        /** The saved link's message shows a moment, then the screen goes on (the pending action). */
        suspend fun ProcessUiEvent(viewModel: AddLinkScreenViewModel) {
            delay(1500L)
            viewModel.pendingAction?.invoke()
            viewModel.pendingAction = null
        }

    }
}
