package com.zalrozo.beam.clutterfly.presentation.media_groups

import ad.AdModule
import ad.AdType
import adstate.LoadState
import androidx.lifecycle.viewModelScope
import app.jalnero.JalneRoEventHandler
import app.jalnero.LoadMediaUris
import app.jalnero.RefreshGroupsLambda
import app.media.ui.MediaListEvent
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import medialist.MediaListAction
import screens.ScreenEvent

// JalneRoVM's members moved unchanged: they name what stands nowhere yet (MediaListAction,
// DialogType, ScreenEvent, the event and dialog handlers JalneRoEventHandler and
// DialogEffectProvider, LoadMediaUris and RefreshGroupsLambda of another generation,
// BaseAdViewModel's onAdReset/setPendingAction/showAd, formatSize and MediaState's selection
// fields). Not in the build (not-in-build.txt).
// (Members of JalneRoVM; they go back into its class body.)
private class JalneRoVMPending {
    private var state = MediaListAction.NONE

    fun onEvent(event: MediaListEvent) {
        viewModelScope.launch {
            JalneRoEventHandler(event, this@JalneRoVM).invoke()
        }
    }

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

    private fun refreshJalneRo() {
        viewModelScope.launch {
            LoadMediaUris(this@JalneRoVM).invoke()
        }
    }

    // Shows the interstitial when it is ready, otherwise runs the pending action right away
    private fun showInterstitialAd() {
        adManager.recordImpression(AdModule.STORAGE)
        val action = { refreshJalneRo() }
        // The action is registered before the readiness check, so it is in place on both the
        // showAd path and the resetAdState path.
        setPendingAction(action)
        if (adManager.isAdReady(AdModule.STORAGE, AdType.INTERSTITIAL)) {
            showAd(LoadState.LOAD)
        } else {
            resetAdState()
        }
    }
}
