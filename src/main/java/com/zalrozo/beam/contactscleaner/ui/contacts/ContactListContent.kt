package com.zalrozo.beam.contactscleaner.ui.contacts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The contacts of the cleaner's current list: the groups (duplicates, merge candidates) under their
 * keys, or the flat list (incomplete, manual cleanup), with the loading indicator while they load.
 */
@Composable
fun ContactListContent(viewModel: ContactListViewModel) {
    Column(Modifier.fillMaxSize()) {
        if (viewModel.isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp))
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
