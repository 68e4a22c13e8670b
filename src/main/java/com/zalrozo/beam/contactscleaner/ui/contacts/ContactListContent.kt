package com.zalrozo.beam.contactscleaner.ui.contacts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contacts.actions.ContactActionRef
import ui.lists.ContactListAction
import com.brabedor.datatransferapp.filesharing.R

/**
 * The contacts of the cleaner's current list: the groups (duplicates, merge candidates) under their
 * keys, or the flat list (incomplete, manual cleanup), with the loading indicator while they load.
 * "Select" toggles every contact's selection and the action button asks for the confirmation, whose
 * confirm button hands the selection on to the processing screen (the groups' actions or the list's).
 * Without the permission to write contacts, the action's pending permission screen goes to
 * [onPendingAction] instead.
 */
@Composable
fun ContactListContent(viewModel: ContactListViewModel, onPendingAction: (Uri) -> Unit) {
    val groups = viewModel.contactGroups.isNotEmpty()
    viewModel.pendingAction.value?.let { uri ->
        LaunchedEffect(uri) {
            viewModel.pendingAction.value = null
            onPendingAction(uri)
        }
    }
    Column(Modifier.fillMaxSize()) {
        if (viewModel.isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        }
        if (viewModel.isPermissionDialogShown) {
            Text(viewModel.description, Modifier.padding(16.dp))
            Row {
                Button(onClick = if (groups) ContactActionRef(viewModel, 4) else ContactListAction(viewModel, 4), Modifier.padding(8.dp)) { Text(viewModel.confirmButtonText) }
                TextButton(onClick = ContactActionRef(viewModel, 3), Modifier.padding(8.dp)) { Text(stringResource(R.string.cancel)) }
            }
        }
        if (groups || viewModel.contactList.isNotEmpty()) {
            Row {
                TextButton(onClick = if (groups) ContactActionRef(viewModel, 0) else ContactListAction(viewModel, 2), Modifier.padding(8.dp)) { Text(stringResource(R.string.select)) }
                Button(onClick = ContactActionRef(viewModel, 1), Modifier.padding(8.dp)) { Text(viewModel.actionLabel) }
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            viewModel.contactGroups.forEach { (key, contacts) ->
                item { Text(key, Modifier.padding(16.dp)) }
                contacts.forEach { contact -> item { Text(contact.name, Modifier.padding(start = 32.dp, top = 8.dp, bottom = 8.dp)) } }
            }
            viewModel.contactList.forEach { contact -> item { Text(contact.name, Modifier.padding(16.dp)) } }
        }
    }
}
