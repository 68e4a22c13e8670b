package com.zalrozo.bookmarks.ui.ui.screens.add_link

import addlink.ActionCallback
import addlink.AddLinkInputHandler
import addlink.CategoryEvent
import addlink.ContentSlot
import addlink.DraftCategoryAction
import addlink.SaveLinkAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import result2.Success

/**
 * The link being added or edited: its title and link fields, the category it goes into (the
 * chosen one, or a new one's name) with the categories to choose from, "Add bookmark category" and
 * Save; the saved link's message. The screen's events go to [onOpenCategory] (the link is saved
 * there), [onAddCategory] (a new category's name is asked for under the key) and [onBack].
 */
@Composable
fun AddLinkScreen(
    viewModel: AddLinkScreenViewModel,
    onOpenCategory: (Category) -> Unit = {},
    onAddCategory: (String) -> Unit = {},
    onBack: () -> Unit = {},
) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is ContentSlot.OpenCategory -> onOpenCategory(event.category)
                is ContentSlot.AddNewCategory -> onAddCategory(event.requestKey)
                ContentSlot.Back -> onBack()
            }
        }
    }
    Column {
        TextField(value = state.title, onValueChange = AddLinkInputHandler(viewModel, 1)::invoke)
        TextField(value = state.link, onValueChange = AddLinkInputHandler(viewModel, 2)::invoke)
        when (val selected = state.selectedCategory) {
            is CategoryEvent -> Text(selected.category.name)
            is DraftCategoryAction -> Text(selected.name)
        }
        @Suppress("UNCHECKED_CAST")
        ((state.categories as? Success)?.item as? List<Category>).orEmpty().forEach { category ->
            Text(category.name, Modifier.clickable { AddLinkInputHandler(viewModel, 4).invoke(category) })
        }
        Text(stringResource(R.string.add_bookmark_category), Modifier.clickable(onClick = ActionCallback(viewModel, 2)))
        Text(stringResource(R.string.save), Modifier.clickable { viewModel.handleUiAction(SaveLinkAction(viewModel.requestType)) })
        state.inputValidation?.let { Text(it.name) }
        (state.dialogConfiguration as? DialogConfiguration.SimpleDialog)?.title?.let { Text(it) }
    }
}
