/*
 * Drives a bookmarks restore screen. On creation it starts one load through the retriever, whose
 * three callbacks feed the loading flag, the loaded bookmarks and the permission state into the
 * screen state. A permission state becomes a dialog whose buttons send events back through
 * handleEvent, so a tap asks the retriever for permission, opens settings, or clears the dialog.
 * Every change goes through setState with a copy of the current state, so fields a callback
 * doesn't name keep their values.
 */
package com.zalrozo.backup.restore.ui.ui.restore.local.bookmarks

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import bookmarkdata.BookmarksRetriever
import bookmarkstate.BookmarksEvent
import bookmarkstate.BookmarksState
import bookmarkstate.PermissionState
import com.zalrozo.permission.api.model.PermissionType
import dialog.DialogContent
import dialogprovider.DialogProvider
import kotlinx.coroutines.launch
import viewmodel.AbstractViewModel
import com.brabedor.datatransferapp.filesharing.R

class RestoreBookmarksViewModel(
    private val dialogProvider: DialogProvider,
    private val bookmarksRetriever: BookmarksRetriever,
) : AbstractViewModel<BookmarksState>(),
    DefaultLifecycleObserver {

    init {
        // The load runs in viewModelScope, so it stops when the view model is cleared; each
        // callback copies only its own field, so a new bookmark list leaves the loading flag and
        // dialog as they are.
        viewModelScope.launch {
            bookmarksRetriever.load(
                loadingState = { isLoading -> setState { copy(isLoading = isLoading) } },
                onLoadedBookmarks = { bookmarks -> setState { copy(bookmarks = bookmarks) } },
                onPermissionState = { handlePermissionState(it) },
            )
        }
    }

    /**
     * Two false flags, an empty bookmark list and no dialog, given by position, so the order must
     * match BookmarksState's constructor.
     */
    override fun createInitialState(): BookmarksState =
        BookmarksState(false, false, emptyList(), null)

    fun handleEvent(event: BookmarksEvent) {
        // Each event is handled in its own coroutine so retriever calls can suspend; any event not
        // listed falls to else and does nothing.
        viewModelScope.launch {
            when (event) {
                BookmarksEvent.RequestPermission -> bookmarksRetriever.requestPermission()
                BookmarksEvent.SettingsClicked -> bookmarksRetriever.launchSettings()
                BookmarksEvent.DismissDialog -> setState { copy(dialogState = null) }
                else -> Unit
            }
        }
    }

    // Shows the dialog that matches the current storage permission state.
    private fun handlePermissionState(permissionState: PermissionState) {
        // Used as an expression with no else, so a new PermissionState value won't compile until
        // it has its own dialog here.
        val dialogState: DialogContent = when (permissionState) {
            // The request dialog's confirm button sends RequestPermission and its cancel button
            // sends DismissDialog.
            PermissionState.IDLE -> dialogProvider.permissionRequestDialog(R.string.dialog_permission_bookmarks_message,
                { handleEvent(BookmarksEvent.RequestPermission) },
                { handleEvent(BookmarksEvent.DismissDialog) })
            PermissionState.NO_PERMISSION -> dialogProvider.permissionDeniedDialog({
                handleEvent(BookmarksEvent.SettingsClicked)
            }, { handleEvent(BookmarksEvent.DismissDialog) })
            // This dialog gets only the settings action; no dismiss callback is passed.
            PermissionState.PERMANENTLY_DENIED -> dialogProvider.permissionPermanentlyDeniedDialog {
                handleEvent(BookmarksEvent.SettingsClicked)
            }
        }
        // Loading is switched off in the same copy that sets the dialog, so this path never leaves
        // a spinner showing under the permission dialog.
        setState { copy(isLoading = false, dialogState = dialogState) }

    }

    companion object {
        const val initialCode = Activity.RESULT_CANCELED
        private val permission = PermissionType.READ_STORAGE
        @SuppressLint("InlinedApi")
        private val permissions = arrayOf(permission)
    }
}
