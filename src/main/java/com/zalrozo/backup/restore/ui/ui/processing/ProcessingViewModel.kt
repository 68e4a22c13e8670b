/*
 * Starts one backup or restore job when created, chosen by the feature, backup type and mode in
 * the navigation arguments. Contact backups go through the contacts library, and the WorkManager
 * job is watched until it ends. Cloud restores download the named file and stream its progress
 * into state. Bookmark jobs hand off to the bookmark saver. A finished contact job, or a call to
 * start, sets isFinished in state.
 */
package com.zalrozo.backup.restore.ui.ui.processing

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import api.BackupApi
import api.FileDownloader
import com.zalrozo.backup.restore.ui.ui.common.BaseViewModel as BaseStateViewModel
import bookmarks.BookmarkSaver
import bookmarks.BookmarksRetriever
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.permission.api.model.PermissionType
import contacts.AppContactsLibrary
import destinations.ProcessingDestination
import dialogs.DialogProvider
import dispatchers.DispatcherProvider
import download.downloadFile
import features.AppFeature
import json.JsonParser
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.BackupFeature
import model.BackupMode
import model.BackupType
import permissions.PermissionManager
import processing.ProcessingState
import resources.StringResource
import secrets.AppSecrets
import usage.FeatureUsageChecker
import java.io.File

/**
 * Navigation arguments are read at construction, and the init block below starts the job at once.
 */
class ProcessingViewModel(
    private val context: Context,
    private val dispatcher: DispatcherProvider,
    private val stringResource: StringResource,
    private val featureUsageChecker: FeatureUsageChecker,
    private val appContactsLibrary: AppContactsLibrary,
    private val bookmarksRetriever: BookmarksRetriever,
    private val permissionManager: PermissionManager,
    private val fileDownloader: FileDownloader,
    private val bookmarkSaver: BookmarkSaver,
    private val dialogProvider: DialogProvider,
    private val backupApi: BackupApi,
    private val appSecrets: AppSecrets,
    private val jsonParser: JsonParser,
    savedStateHandle: SavedStateHandle,
) : BaseStateViewModel<ProcessingState>(0), DefaultLifecycleObserver {

    private val maxProgress: Int = ProcessingDestination.getArgs(savedStateHandle).maxProgress
    private val currentProgress: Int = ProcessingDestination.getArgs(savedStateHandle).currentProgress
    private val resultCode: Int? = ProcessingDestination.getArgs(savedStateHandle).itemCount
    private val backupType: BackupType = ProcessingDestination.getArgs(savedStateHandle).backupType
    private val feature: BackupFeature = ProcessingDestination.getArgs(savedStateHandle).feature
    private val fileName: String? = ProcessingDestination.getArgs(savedStateHandle).fileName

    init {
        // Mode is needed only to choose a branch, so it is kept as a local instead of a field.
        val mode: BackupMode = ProcessingDestination.getArgs(savedStateHandle).mode
        when (feature) {
            BackupFeature.CONTACT_CLEANER -> {
                when (backupType) {
                    BackupType.CLOUD_BACKUP -> {
                        // Cloud contacts: RESTORE downloads only when a file name was passed;
                        // CREATE counts contacts; MANAGE starts nothing.
                        if (mode == BackupMode.RESTORE) {
                            updateState { copy(isRestoring = true) }
                            if (fileName != null) {
                                viewModelScope.launch {
                                    downloadAndSave(backupApi.getDownloadUrl(fileName), fileName, feature.name)
                                }
                            }
                        } else if (mode == BackupMode.CREATE) {
                            viewModelScope.launch {
                                countContacts(context, true)
                            }
                        }
                    }

                    BackupType.LOCAL_BACKUP -> {
                        if (mode == BackupMode.RESTORE) {
                            updateState { copy(isRestoring = true) }
                            if (fileName != null) {
                                // Passes no File, only the name, and does nothing unless the
                                // write-contact permission is already granted.
                                restoreFromFile(null, fileName)
                            }
                        } else {
                            // Every mode other than RESTORE, including MANAGE, runs the contact
                            // job here, on the IO dispatcher.
                            viewModelScope.launch(dispatcher.io) {
                                countContacts(context, false)
                            }
                        }
                    }
                }
            }

            BackupFeature.BOOKMARKS -> {
                when (backupType) {
                    BackupType.CLOUD_BACKUP -> {
                        if (mode == BackupMode.CREATE) {
                            viewModelScope.launch {
                                bookmarkSaver.save(bookmarksRetriever.getBookmarks(), true)
                            }
                        } else {
                            // The animation runs in its own coroutine alongside the download, so
                            // both write progress into state.
                            animateProgress()
                            if (fileName != null) {
                                viewModelScope.launch {
                                    downloadAndSave(backupApi.getDownloadUrl(fileName), fileName, feature.name)
                                }
                            }
                        }
                    }

                    BackupType.LOCAL_BACKUP -> {
                        if (mode == BackupMode.CREATE) {
                            viewModelScope.launch {
                                bookmarkSaver.save(bookmarksRetriever.getBookmarks(), false)
                            }
                        } else if (fileName != null) {
                            viewModelScope.launch {
                                bookmarkSaver.restore(fileName)
                            }
                        }
                    }
                }
            }

            // MANAGE starts no job, so state keeps its initial values.
            BackupFeature.MANAGE -> {}
        }
    }

    /**
     * Marks the feature as used, enqueues the backup and reads the contact count before observing
     * the job by its id. launchIn returns at once, so this function does not wait for the job.
     * WorkInfo's isFinished covers success, failure and cancellation, so progress becomes the
     * contact count and isFinished is set in every one of those cases.
     */
    private suspend fun countContacts(context: Context, isFreemium: Boolean) {
        featureUsageChecker.markUsed(AppFeature.CONTACT_CLEANER)
        val uuid = appContactsLibrary.enqueueBackup(true)
        val contactCount = appContactsLibrary.getContactsCount()
        // filterNotNull drops null values that the LiveData can emit before WorkManager has info
        // for this id.
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(uuid).asFlow()
            .filterNotNull()
            .onEach { workInfo ->
                if (workInfo.state.isFinished) {
                    updateState { copy(progress = contactCount) }
                    dismissProgress()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun dismissProgress() {
        updateState { copy(isFinished = true) }
    }

    private suspend fun downloadAndSave(url: String, fileName: String, label: String) {
        // collect suspends until the download flow completes, and each emitted value replaces
        // progress in state.
        fileDownloader.downloadFile(fileName, url, label).collect { progress ->
            updateState { copy(progress = progress) }
        }
    }

    private fun startCloudUpload(file: File, itemCount: Int, fileName: String) {
        val uid = appSecrets.getUserId() ?: return
        viewModelScope.launch {
            backupApi.uploadBackup(uid, fileName, itemCount, file)
        }
    }

    // Moves the progress from 0 to 90 in steps of 5
    private fun animateProgress() {
        viewModelScope.launch(dispatcher.io) {
            // Emits 19 values, 0, 5, …, 90, with no pause between them.
            for (progress in 0..90 step 5) {
                updateState { copy(progress = progress) }
            }
        }
    }

    /**
     * Seeds 0 as the second value, then the navigation-supplied max and current progress, and
     * takes the title from string resources.
     */
    override fun createState() = ProcessingState(
        false,
        0,
        true,
        false,
        false,
        null,
        maxProgress,
        currentProgress,
        stringResource.getString(R.string.backup_processing_title),
    )

    /**
     * For contacts, cancels the unique work with this name before marking finished; for other
     * features, it only marks finished.
     */
    fun start() {
        if (feature == BackupFeature.CONTACT_CLEANER) {
            WorkManager.getInstance(context).cancelUniqueWork("restore_work_manager_name")
        }
        viewModelScope.launch {
            dismissProgress()
        }
    }

    /**
     * Without write-contact permission it returns silently; otherwise the restore runs on the IO
     * dispatcher.
     */
    fun restoreFromFile(file: File?, fileName: String?) {
        if (permissionManager.isGranted(PermissionType.WRITE_CONTACT)) {
            viewModelScope.launch(dispatcher.io) {
                appContactsLibrary.restore(file, fileName)
            }
        }
    }
}
