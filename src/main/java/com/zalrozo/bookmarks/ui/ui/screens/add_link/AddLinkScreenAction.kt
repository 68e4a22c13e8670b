package com.zalrozo.bookmarks.ui.ui.screens.add_link

import addlink.AddLinkUiState
import addlink.CategoryEvent
import addlink.CategoryOption
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

/** The add-link screen's starting state, as AddLinkInitLambda makes it: each action updates the state. */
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
}
