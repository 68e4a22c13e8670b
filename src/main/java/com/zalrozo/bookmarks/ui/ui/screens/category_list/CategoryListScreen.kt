package com.zalrozo.bookmarks.ui.ui.screens.category_list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import categorylist.OnCategorySelected
import contentstate.LoadedContent

/** The bookmarks' categories as the view model lists them; a tap selects one. */
@Composable
fun CategoryListScreen(viewModel: CategoryListScreenViewModel) {
    val state by viewModel.asState().collectAsState()
    Column {
        (state.categories as? LoadedContent)?.categories?.forEach { category ->
            Text(
                text = category.name,
                modifier = Modifier.clickable { viewModel.onUiAction(OnCategorySelected(category.id)) }
            )
        }
    }
}
