package com.zalrozo.beam.clutterfly.presentation.media_list

import ad.AdModule
import ad.AdType
import adload.LoadState
import app.media.ui.MediaListDialogAction
import app.media.ui.MediaListLoader
import app.media.ui.UpdateEmptyStateCoroutine
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import common.EventLogger
import common.ViewModelScopes
import launching.CoroutineLauncher
import navigation.StateUpdates
import permissions.PermissionManager
import requests.MediaRequest
import sections.MediaSections

// MediaListVM's members moved unchanged: they name what stands nowhere yet or is of another
// generation (PermissionManager from the DI's PermissionGate, MediaSections, MediaRequest, the
// loaders MediaListLoader / UpdateEmptyStateCoroutine as classes, the ad repository's
// countInterstitialEvent, StateUpdates, BaseAdViewModel's onAdReset). Not in the build
// (not-in-build.txt). (onEvent, setItemSelected and lock are back in MediaListVM.kt.)
// (Members of MediaListVM; they go back into its class body.)
private class MediaListVMPending {
    val permissionManager: PermissionManager = permissionManager

    var mediaSections = MediaSections(emptyList(), emptyList())

    var pendingRequest: MediaRequest? = null

        @JvmStatic
        fun loadMediaAsync(vm: MediaListVM) {
            // Runs MediaListLoader on the background dispatcher instead of the scope's default
            // context.
            CoroutineLauncher.launch(
                scope = ViewModelScopes.scopeOf(vm),
                context = (vm.dispatcher as EventLogger).backgroundDispatcher,
                block = MediaListLoader(vm, null),
            )
        }


        @JvmStatic
        fun showInterstitialOrLoad(vm: MediaListVM) {
            // Counted on every call, whether or not an ad is ready.
            vm.adRepository.countInterstitialEvent(AdModule.STORAGE)
            // Set before the readiness check so the action is stored on both branches.
            vm.pendingAction = MediaListDialogAction(vm, 3)
            if (vm.adRepository.isAdReady(AdModule.STORAGE, AdType.INTERSTITIAL)) {
                vm.emitAdState(LoadState.LOAD)
            } else {
                vm.resetAdState()
            }
        }


    override fun onAdFailed() {
        updateState(StateUpdates.AD_FAILED)
        resetAdState()
    }

    override fun onAdLoading() {
        updateState(StateUpdates.AD_LOADING)
    }

    override fun onAdReset() {
        if (pendingReload) {
            // Cleared before launching so that a repeated reset does not start the empty-state
            // update twice.
            pendingReload = false
            CoroutineLauncher.launch(
                scope = ViewModelScopes.scopeOf(this),
                context = (dispatcher as EventLogger).backgroundDispatcher,
                block = UpdateEmptyStateCoroutine(this, null),
            )
        }
    }
}
