/*
 * Drives a file-explorer screen. It reads a FileExplorerSource from the navigation arguments and
 * starts from a loading state rooted at StringResource.rootDirectory(). All real work runs in
 * coroutines launched in viewModelScope, and each of them is given this view model. Construction
 * starts FileExplorerStateUpdater, every resume starts FileExplorerRefresher, and dispatchEvent
 * and refreshFiles start DispatchEventHandler and FileExplorerLoader. The current directory lives
 * in the repository's currentPath, which setDirectoryPath writes.
 */
package com.zalrozo.beam.clutterfly.presentation.file_explorer

import Cg.StringResource

import H7.FileExplorerArgs

import Hf.FilesDirectoryRepositoryImpl
import Hf.SessionRepo


import Me.DismissAction

import N7.DispatchEventHandler
import N7.FileExplorerEvent
import N7.FileExplorerLoader
import N7.FileExplorerRefresher
import N7.FileExplorerSource
import N7.FileExplorerStateUpdater
import N7.FileExplorerUiState
import N7.StateUpdater

import Nl.NavArgsReader

import O9.MviViewModel

import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.flow.MutableSharedFlow

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import cf.FilesDirectoryRepository

import kotlinx.coroutines.launch

import m4.PermissionManager

import mf.ClutterFlyCore

import oj.OsVersionChecker

class FileExplorerViewModel(
    savedStateHandle: SavedStateHandle,
    val permissionManager: PermissionManager,
    val osVersionChecker: OsVersionChecker,
    adRepository: m5.ActivityDependencyProvider,
    val directoryProvider: StringResource,
    val filesDirectoryRepo: FilesDirectoryRepository,
    val clutterFlyCore: ClutterFlyCore,
    val stringResource: StringResource,
    val sessionRepo: SessionRepo
) : MviViewModel<FileExplorerUiState>(
    adEvents = adRepository.adEvents()
), DefaultLifecycleObserver {
    /**
     * Read once at construction. NavArgsReader's result is cast to FileExplorerArgs, so any other
     * argument type throws ClassCastException and the view model is never built.
     */
    val source: FileExplorerSource =
        (NavArgsReader.read(FileExplorerArgs::class.java, savedStateHandle) as FileExplorerArgs).source

    /**
     * Returned by initialState(), so the first state the screen gets has no entries and isLoading
     * set to true.
     */
    val initialUiState = FileExplorerUiState(
        displayContent = emptyList(),
        isLoading = true,
        currentPath = StringResource.rootDirectory().absolutePath,
        currentDirectoryName = stringResource.getString(R.string.file_explorer_root_name)
    )

    /**
     * Has no replay or buffer, so a value emitted while nothing collects is dropped. sharedState
     * is this same object, not a read-only view of it.
     */
    val mutableSharedState = MutableSharedFlow<Any>()
    val sharedState = mutableSharedState

    fun dispatchEvent(event: FileExplorerEvent) {
        viewModelScope.launch(block = DispatchEventHandler(event, this, null))
    }

    /**
     * Works only when the injected repository is a FilesDirectoryRepositoryImpl; any other
     * FilesDirectoryRepository makes this cast throw ClassCastException.
     */
    fun setDirectoryPath(path: String) {
        (filesDirectoryRepo as FilesDirectoryRepositoryImpl).currentPath.value = path
    }

    fun refreshFiles() {
        viewModelScope.launch(block = FileExplorerLoader(this, null))
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume once this view model is registered as a lifecycle observer, so each
        // return to the screen launches another refresh coroutine.
        viewModelScope.launch(block = FileExplorerRefresher(this, null))
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun initialState(): FileExplorerUiState = initialUiState

    override fun onRefresh() {
        reload()
    }

    override fun onDismiss() {
        reduce(DismissAction(19))
    }

    /**
     * Kotlin runs initializers in declaration order, so source, initialUiState and
     * mutableSharedState already exist when this coroutine starts using this view model.
     */
    init {
        val stateUpdater = StateUpdater(this, 0)
        viewModelScope.launch(block = FileExplorerStateUpdater(this, stateUpdater, null))
    }
}
