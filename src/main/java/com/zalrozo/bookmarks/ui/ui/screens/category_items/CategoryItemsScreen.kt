package com.zalrozo.bookmarks.ui.ui.screens.category_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.categoryitems.CategoryItemsEvent
import categoryitems.CategoryItemsUiAction
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import result2.Success

/**
 * A category's links as the view model lists them, each with open, copy and delete; the delete
 * confirmation the view model asks for, with its two actions. An opened link goes to [onOpenLink],
 * an edited one to [onEditLink] with its category.
 */
@Composable
fun CategoryItemsScreen(
    viewModel: CategoryItemsScreenViewModel,
    onOpenLink: (String) -> Unit,
    onEditLink: (Category, CategoryItem) -> Unit = { _, _ -> },
    onBack: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is CategoryItemsEvent.ExternalLinkNavigation -> onOpenLink(event.link)
                is CategoryItemsEvent.EditLinkNavigation -> onEditLink(viewModel.currentState.category, event.item)
                CategoryItemsEvent.NavigateBack -> onBack()
            }
        }
    }
    fun action(action: CategoryItemDetailsAction) = viewModel.onUiAction(CategoryItemsUiAction.Link(action))
    Column {
        Text(state.category.name)
        @Suppress("UNCHECKED_CAST")
        ((state.items as? Success)?.item as? List<CategoryItem>).orEmpty().forEach { item ->
            Text(item.name)
            Text(item.link)
            Text(stringResource(R.string.open_bookmark), Modifier.clickable { action(CategoryItemDetailsAction.OpenLink(item)) })
            Text(stringResource(R.string.copy_bookmark), Modifier.clickable { action(CategoryItemDetailsAction.CopyToClipboard(item, state.category)) })
            Text(stringResource(R.string.edit_bookmark), Modifier.clickable { action(CategoryItemDetailsAction.Edit(state.category, item)) })
            Text(stringResource(R.string.delete_bookmark), Modifier.clickable { action(CategoryItemDetailsAction.Delete(item)) })
        }
        (state.dialogConfiguration as? DialogConfiguration.ConfirmationDialog)?.let { dialog ->
            dialog.title?.let { Text(it) }
            Text(dialog.primaryAction.text, Modifier.clickable { dialog.primaryAction.onClick() })
            Text(dialog.secondaryAction.text, Modifier.clickable { dialog.secondaryAction.onClick() })
        }
    }
}
