package com.zalrozo.beam.contactscleaner.ui.contacts

import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.ui.shared.ContactListScreen
import contactlist.ContactListUiEvents

/**
 * The cleaner's contact list: the first-commit [ContactListScreen] over the view model, its taps
 * handed on by [ContactListUiEvents]; up goes the way of the system back (the fragment finishes the
 * activity). Without the permission to write contacts, the action's pending permission screen goes
 * to [onPendingAction], which the screen itself does not do.
 */
@Composable
fun ContactListContent(viewModel: ContactListViewModel, onPendingAction: (Uri) -> Unit) {
    viewModel.pendingAction.value?.let { uri ->
        LaunchedEffect(uri) {
            viewModel.pendingAction.value = null
            onPendingAction(uri)
        }
    }
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    ContactListScreen(viewModel, remember(viewModel) { ContactListUiEvents(viewModel) }, { back?.onBackPressed() }, {})
}
