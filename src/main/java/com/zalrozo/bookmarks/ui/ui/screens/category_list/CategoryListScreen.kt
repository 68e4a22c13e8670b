package com.zalrozo.bookmarks.ui.ui.screens.category_list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.bookmarks3.CategoryListEvent
import app.bookmarks3.CategoryUIItem
import androidx.compose.ui.res.stringResource
import categorylist.AddCategoryAction
import categorylist.OnCategorySelected
import com.brabedor.datatransferapp.filesharing.R
import contentstate.LoadedContent

/**
 * The bookmarks' categories as the view model lists them; a tap selects one, which [onOpenCategory]
 * opens. "Add link" runs the view model's add action, which [onAddLink] opens.
 */
@Composable
fun CategoryListScreen(viewModel: CategoryListScreenViewModel, onAddLink: () -> Unit = {}, onOpenCategory: (CategoryUIItem) -> Unit = {}) {
    val state by viewModel.asState().collectAsState()
    // Shown again (back from a category or a saved link), the list loads what the store now holds.
    LaunchedEffect(Unit) { viewModel.loadCategories(true) }
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect {
            if (it is CategoryListEvent.OpenCategory) onOpenCategory(it.category)
            if (it == CategoryListEvent.AddCategory) onAddLink()
        }
    }
    Column {
        Text(stringResource(R.string.add_link), Modifier.clickable { viewModel.onUiAction(AddCategoryAction) })
        (state.categories as? LoadedContent)?.categories?.forEach { category ->
            Text(
                text = category.name,
                modifier = Modifier.clickable { viewModel.onUiAction(OnCategorySelected(category.id)) }
            )
        }
    }
}
