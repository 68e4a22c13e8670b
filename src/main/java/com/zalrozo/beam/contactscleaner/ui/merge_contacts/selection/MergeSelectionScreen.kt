package com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contacts.MergeContactState
import app.contacts.VelriTiaAction
import app.menu.items.ListHeader
import app.menu.items.NameItem
import app.menu.items.NumberItem
import com.brabedor.datatransferapp.filesharing.R

/**
 * The merge options (by name, number, email) that the view model lists, by title, each handing the
 * tapped one on to [onOption], and a continue button that hands on to [onContinue].
 */
@Composable
fun MergeSelectionScreen(viewModel: VelriTiaViewModel, onOption: (ListHeader) -> Unit, onContinue: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        state.cleanupItems.forEach { item ->
            Text(item.title, Modifier.fillMaxWidth().clickable { onOption(item) }.padding(vertical = 12.dp))
        }
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.lb_continue))
        }
    }
}

/** The merge that the option [item] of the merge options stands for. */
fun mergeActionOf(item: ListHeader): MergeContactState = when (item) {
    is NameItem -> VelriTiaAction.ByName
    is NumberItem -> VelriTiaAction.ByNumber
    else -> VelriTiaAction.ByEmail
}
