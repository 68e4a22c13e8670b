/*
 * Sets up the add-link screen's first state by finding the default category under its localized
 * name and then taking one path: text shared from another app, a new link, or an edit. Each path
 * sends one action through viewModel.updateState.
 */
package com.zalrozo.bookmarks.ui.ui.screens.add_link

import addlink.CategoryEvent
import addlink.DraftCategoryAction
import android.content.Intent
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.brabedor.datatransferapp.filesharing.R

class AddLinkInitLambda(
    private val viewModel: AddLinkScreenViewModel,
    private val navArgs: AddLinkNavArgs,
) {
    suspend fun invoke() {
        val categoryName = viewModel.stringResource.getString(R.string.bookmarks_category_default)
        val repository = viewModel.bookmarkRepository
        // The name must match exactly and the first such category wins; with no match a draft with
        // that name is offered instead.
        val defaultCategory = repository.getCategories().firstOrNull { it.name == categoryName }

        // Existing default category is preselected, otherwise a draft with the default name is offered
        val categoryAction = defaultCategory?.let {
            CategoryEvent(
                Category(it.id, it.name, Int.MIN_VALUE, it.categoryType)
            )
        } ?: DraftCategoryAction(categoryName)

        val deepLinkIntent = viewModel.deepLinkIntent

        // The shared-text intent is checked before navArgs; if its EXTRA_TEXT is null, nothing is
        // updated and the requestType branches are skipped.
        if ("com.zalrozo.bookmarks.android.action.TEXT_SHARED" == deepLinkIntent?.action) {
            val sharedText = deepLinkIntent.getStringExtra(Intent.EXTRA_TEXT)

            if (sharedText != null) {
                // Matches URLs that start with http, https, ftp, gopher, telnet or file, followed
                // by one or more // or backslash separators.
                val regex =
                    "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)"
                        .toRegex()

                val links = regex.findAll(sharedText).map { it.value }.toList()
                val title = sharedText.replace(regex, "").trim()

                viewModel.updateState(
                    AddLinkScreenAction.UpdateInitialData(
                        title = title,
                        links = links,
                        action = categoryAction,
                        callback = viewModel
                    )
                )

                viewModel.trackEvent("bookmark_link_from_other_app", emptyMap())
            }
        } else if (navArgs.requestType is RequestType.AddLink) {
            // A category passed in navArgs takes the place of the default or draft one.
            val action = navArgs.requestType.category?.let {
                CategoryEvent(it)
            } ?: categoryAction

            viewModel.updateState(AddLinkScreenAction.InitCallbackData(action, viewModel))
        } else if (navArgs.requestType is RequestType.EditLink) {
            // Editing ignores the default category and uses the item and category carried in the
            // request.
            viewModel.updateState(
                AddLinkScreenAction.InitEditLinkInfo(
                    navArgs.requestType.categoryItem,
                    navArgs.requestType,
                    viewModel
                )
            )
        }
    }
}
