package com.zalrozo.bookmarks.ui.ui.screens.add_link

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/** The link being added: its title and link, as the view model holds them. */
@Composable
fun AddLinkScreen(viewModel: AddLinkScreenViewModel) {
    val state by viewModel.uiState.collectAsState()
    Column {
        Text(text = state.title)
        Text(text = state.link)
    }
}
