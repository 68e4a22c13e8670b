package com.zalrozo.beam.clutterfly.presentation.media_groups

import androidx.lifecycle.viewModelScope
import app.jalnero.RefreshGroupsLambda
import kotlinx.coroutines.launch
import medialist.MediaListAction
import screens.ScreenEvent

// JalneRoVM's members moved unchanged: they name what stands nowhere yet (MediaListAction,
// ScreenEvent, RefreshGroupsLambda's no-argument invoke, BaseAdViewModel's onAdReset).
// Not in the build (not-in-build.txt).
// (Members of JalneRoVM; they go back into its class body.)
private class JalneRoVMPending {
    private var state = MediaListAction.NONE

    override fun onAdReset() {
        if (isSelectionActive) {
            // The flag is cleared before launching. Repeated resets therefore start one refresh
            // per active selection, not one per reset.
            isSelectionActive = false
            // The group refresh runs on the io dispatcher, off the main thread.
            viewModelScope.launch(dispatcher.io) {
                RefreshGroupsLambda(this@JalneRoVM).invoke()
            }
        }
    }

    override fun onAdFailed() {
        updateState(ScreenEvent.MEDIA_GROUPS_AD_END)
        resetAdState()
    }

    override fun onAdLoading() {
        updateState(ScreenEvent.MEDIA_GROUPS_AD_START)
    }
}
