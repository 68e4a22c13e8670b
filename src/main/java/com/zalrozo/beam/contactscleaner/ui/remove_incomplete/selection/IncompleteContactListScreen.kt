package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contacts.IncompleteContactState
import app.contacts.RemoveIncompleteAction
import app.contacts.cleanup.CleanupItem
import app.menu.items.EmailItem
import app.menu.items.NameItem
import app.menu.items.NumberItem
import com.brabedor.datatransferapp.filesharing.R

/**
 * The "remove incomplete" options (missing name, number, email, address) that the view model lists,
 * each handing the tapped one on to [onOption], and a continue button that hands on to [onContinue].
 */
@Composable
fun IncompleteContactListScreen(viewModel: RemoveIncompleteViewModel, onOption: (CleanupItem) -> Unit, onContinue: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        state.cleanupItems.forEach { item ->
            item as CleanupItem
            Row(Modifier.fillMaxWidth().clickable { onOption(item) }.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                if (item.iconStart != 0) {
                    Image(painterResource(item.iconStart), contentDescription = null, modifier = Modifier.size(24.dp))
                }
                Text(item.title, Modifier.padding(start = 16.dp))
            }
        }
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.lb_continue))
        }
    }
}

/** The contacts that the option [item] of the incomplete options lists: those missing that detail. */
fun incompleteActionOf(item: CleanupItem): IncompleteContactState = when (item) {
    is NameItem -> RemoveIncompleteAction.INCOMPLETE
    is NumberItem -> RemoveIncompleteAction.NO_PHONE
    is EmailItem -> RemoveIncompleteAction.NO_EMAIL
    else -> RemoveIncompleteAction.NO_ADDRESS
}
