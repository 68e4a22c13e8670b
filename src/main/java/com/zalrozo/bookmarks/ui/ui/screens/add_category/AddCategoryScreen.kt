package com.zalrozo.bookmarks.ui.ui.screens.add_category

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.addcategory.EmptyListener
import app.addcategory.OnCategoryNameChanged
import app.addcategory.collectAddCategoryEvents
import com.brabedor.datatransferapp.filesharing.R

/**
 * A new category's name: its field and Save; the saved name goes back to the screen that asked
 * for it (under [navArgs]' result key), as collectAddCategoryEvents hands it.
 */
@Composable
fun AddCategoryScreen(navArgs: AddCategoryNavArgs, navController: NavController, viewModel: AddCategoryViewModel) {
    val state by viewModel.state.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(viewModel) { collectAddCategoryEvents(viewModel, keyboardController, navController, navArgs) }
    Column {
        Text(stringResource(R.string.add_bookmark_category))
        TextField(value = state.name, onValueChange = { viewModel.onUiAction(OnCategoryNameChanged(it)) })
        Text(stringResource(R.string.save), Modifier.clickable { viewModel.onUiAction(EmptyListener.INSTANCE) })
    }
}
