/*
 * Drives a downloads screen that lists files grouped under date headers and lets the user select
 * files. The init block builds one fixed initial DownloadsState and launches DownloadsInitTask.
 * Later page changes, events, resumes and selection-mode changes are each launched as their own
 * task object in viewModelScope. Selection is kept in three places that must agree: the clickable
 * flag on list items, the checkedFiles list matched by path, and the selectedFiles snapshot. The
 * shared mutex serializes every read-copy-write of subscreenList.
 */
package com.zalrozo.beam.clutterfly.presentation.downloads

import ads.ActivityDependencyProvider
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import backup.BackupApi
import base.AdScreenViewModel as BaseViewModel
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.storage.engine.api.old.model.DateModel
import com.zalrozo.storage.engine.api.old.model.FileModel
import com.zalrozo.storage.engine.api.old.model.ListItem
import core.ClutterFlyCore
import dialogs.DialogProvider
import directories.DirectoryType
import directories.FilesDirectoryRepository
import downloads.DownloadsEvent
import downloads.DownloadsInitTask
import downloads.DownloadsState
import downloads.HandleEventTask
import downloads.ResumeTask
import downloads.SelectionCallback
import downloads.SelectionModeTask
import downloads.ShowPageTask
import events.EventDispatcher
import experiments.Experiments
import features.FeatureChecker
import files.FileProviderHelper
import formatting.ValueFormatter
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import launcher.CoroutineLauncher
import kotlinx.coroutines.sync.Mutex
import messages.MessageUpdate
import navigation.DownloadsRoute
import navigation.RouteDecoder
import permissions.PermissionManager
import reducers.StateReducer
import resources.StringResource
import selection.SelectionUpdate
import sessions.SessionRepository
import storage.KeyValueStorage
import subscriptions.SubscriptionRepository
import tabs.TabCounts
import text.InfoText
import transfer.TransferSessionFactory
import updates.ItemsUpdate

/**
 * Every getState() result is cast to DownloadsState, which holds because createInitialState
 * returns one. Registering as a lifecycle observer is what lets onResume launch its refresh.
 */
class DownloadsVewModel(
    savedStateHandle: SavedStateHandle,
    val context: Context,
    val clutterFlyCore: ClutterFlyCore,
    val permissionManager: PermissionManager,
    val stringResource: StringResource,
    eventLogger: EventDispatcher,
    val adRepository: ActivityDependencyProvider,
    val dispatcher: EventDispatcher,
    val osVersionChecker: TransferSessionFactory,
    val storage: KeyValueStorage,
    val formatter: ValueFormatter,
    val subscriptionRepository: SubscriptionRepository,
    val experiments: Experiments,
    val featureUsageChecker: FeatureChecker,
    val showCaseChecker: FeatureChecker,
    showcaseViewDataProvider: DialogProvider,
    val intentProviderHelper: BackupApi,
    val filesDirectoryRepo: FilesDirectoryRepository,
    directoryProvider: StringResource,
    fileProviderHelper: FileProviderHelper,
    val dialogProvider: DialogProvider,
    val sessionRepo: SessionRepository,
) : BaseViewModel(0L, adRepository.adEvents(), null, 23), DefaultLifecycleObserver {

    var downloadJob: Job? = null
    var selectionMode = false
    /**
     * Files added and removed by toggleSelection, matched by path rather than by equality.
     * clearSelection empties it.
     */
    val checkedFiles = ArrayList<FileModel>()
    /**
     * Snapshot of the items whose clickable flag was true when setSelectionMode last ran.
     * clearSelection resets it to empty.
     */
    var selectedFiles: List<FileModel> = emptyList()
    val initialState: DownloadsState
    var firstLoad = true
    /**
     * Locked by both setItemChecked and updateItemSelection, so two concurrent edits cannot read
     * the same list and overwrite each other's change.
     */
    val mutex: Mutex

    init {
        RouteDecoder.decode(DownloadsRoute::class.java, savedStateHandle)
        val showcaseItems = showcaseViewDataProvider.showcaseItems()
        // Only resolved; the value itself is not used
        stringResource.getString(R.string.downloads_label)
        val infoLabel = stringResource.getString(R.string.downloads_info_label, stringResource.getString(R.string.downloads_info_value))
        val infoText = InfoText(infoLabel, 0)
        val isSupportedVersion = TransferSessionFactory.isSupportedVersion()
        // Stored in the initial state as the absolute path of the downloads directory.
        val downloadsPath = StringResource.getDirectory(DirectoryType.DOWNLOADS).absolutePath
        initialState = DownloadsState(
            "", null, true, false, isSupportedVersion, false, true, false, false, false, 0, 2, null, false,
            infoText, downloadsPath, showcaseItems, emptyList(), 0, TabCounts(), null, emptyList(),
        )
        // Assigned before the init task is launched, so that task never sees an unassigned mutex
        // or initial state.
        mutex = Mutex()
        CoroutineLauncher.launch(viewModelScope, null, null, DownloadsInitTask(this, null), 3)
    }

    companion object {

        @JvmStatic
        fun clearSelection(model: DownloadsVewModel, cancel: Boolean) {
            model.checkedFiles.clear()
            if (cancel) {
                val message = model.stringResource.getString(
                    R.string.downloads_selection_cancelled,
                    (model.getState() as DownloadsState).fileCount,
                )
                model.setState(MessageUpdate(message, 9))
            }
            model.selectedFiles = emptyList()
            model.setState(StateReducer(19))
            // Reads the tab after the reducer has run, so the page shown is the tab held in the
            // updated state.
            model.showPage((model.getState() as DownloadsState).tab)
        }

        @JvmStatic
        suspend fun setItemChecked(model: DownloadsVewModel, index: Int, isChecked: Boolean) {
            // Ensure only one update operation happens at a time
            val lock = model.mutex
            // Unlocked in finally, so a bad index or a non-file item throws without leaving the
            // mutex held for later calls.
            lock.lock()
            try {
                // index must point at a FileModel. Otherwise the access or the cast throws inside
                // the lock.
                val subScreenList = (model.getState() as DownloadsState).subscreenList.toMutableList()
                // The stored flag is the inverse of isChecked: isChecked = true stores false.
                subScreenList[index] = (subScreenList[index] as FileModel).copy(
                    checkSelectionTimeStamp = !isChecked,
                )
                model.setState(ItemsUpdate(subScreenList, 1))
            } finally {
                lock.unlock(null)
            }
        }

        // Deletes every path; stops at the first one that is missing or cannot be deleted
        @JvmStatic
        fun deleteFiles(paths: ArrayList<String>): Boolean {
            // With ["a", "b"] where "a" is missing, it returns false without trying "b". Files
            // deleted before a failure stay deleted. An empty list returns true.
            for (path in paths) {
                val file = File(path)
                if (file.exists() && file.delete()) {
                    continue
                }
                return false
            }
            return true
        }

        // Marks the date header as selected when every file of that date is selected
        @JvmStatic
        fun updateDateSelection(entries: MutableList<ListItem>, file: FileModel) {
            val filteredList = entries.filterIsInstance<FileModel>().filter { fileItem -> fileItem.dateKey == file.dateKey }

            // If two of three files on a date are clickable, this gives false. It is true for
            // every date with no matching files, because all() on an empty list is true.
            val isAllChecked = filteredList.all { it.clickable }

            // When no DateModel has this dateKey, the list is left unchanged.
            val dateIndex = entries.indexOfFirst { it is DateModel && it.dateKey == file.dateKey }
            if (dateIndex >= 0) {
                val dateEntry = entries[dateIndex] as DateModel
                entries[dateIndex] = dateEntry.copy(date = isAllChecked)
            }
        }

        @JvmStatic
        fun setSelectionMode(model: DownloadsVewModel, isSelected: Boolean) {
            model.selectionMode = isSelected
            // Snapshots the files whose clickable flag is true. SelectionModeTask then runs with a
            // SelectionCallback bound to this model.
            val list = (model.getState() as DownloadsState).subscreenList.filterIsInstance<FileModel>().filter { it.clickable }
            model.selectedFiles = list
            val listener = SelectionCallback(model, 1)
            CoroutineLauncher.launch(model.viewModelScope, null, null, SelectionModeTask(model, listener, null), 3)
        }
    }

    fun showPage(page: Int) {
        // Runs in viewModelScope, so the task is cancelled when the ViewModel is cleared.
        CoroutineLauncher.launch(viewModelScope, null, null, ShowPageTask(page, this, null), 3)
    }

    fun handleEvent(event: DownloadsEvent) {
        CoroutineLauncher.launch(viewModelScope, null, null, HandleEventTask(event, this, null), 3)
    }

    fun toggleSelection(file: FileModel) {
        // Matching by path lets a copied FileModel with changed flags still find its entry.
        val index = checkedFiles.indexOfFirst { it.path == file.path }

        when {
            // Only two cases change the list: a new clickable file is added, and a present file
            // that is no longer clickable is removed. The other two cases are no-ops, so no file
            // is added twice.
            index == -1 && file.clickable -> checkedFiles.add(file)
            index != -1 && !file.clickable -> checkedFiles.removeAt(index)
        }
    }

    suspend fun updateItemSelection(
        index: Int,
        isChecked: Boolean,
    ) {
        val lock = mutex
        lock.lock()
        try {
            // Only the item at index is replaced. For example, index 2 with isChecked = false
            // gives item 2 clickable = true, and every other item stays the same instance.
            val list = (getState() as DownloadsState).subscreenList
                .toMutableList()
                .mapIndexed { i, item ->
                    if (i == index && item is FileModel) {
                        item.copy(clickable = !isChecked)
                    } else {
                        item
                    }
                }

            // Receives the updated copy, so isChecked = false adds the file and isChecked = true
            // removes it.
            toggleSelection(list[index] as FileModel)
            // Boxed so that SelectionUpdate gets the adjusted count. For example, fileCount 4 with
            // isChecked = true becomes 3.
            val fileCount = Ref.IntRef().apply {
                element = (getState() as DownloadsState).fileCount
            }
            if (isChecked) fileCount.element-- else fileCount.element++

            val updatedList = list.toMutableList()
            updateDateSelection(updatedList, list[index] as FileModel)

            setState(SelectionUpdate(5, this, fileCount, updatedList))
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * Launches a new ResumeTask on every resume, not only the first.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        CoroutineLauncher.launch(viewModelScope, null, null, ResumeTask(this, null), 3)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun createInitialState(): Any {
        // Returns the same precomputed object each time instead of building a new state.
        return initialState
    }

    override fun onCloseClick() {
        closeScreen()
    }

    override fun onDialogDismiss() {
        setState(StateReducer(22))
    }
}
