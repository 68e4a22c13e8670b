package com.zalrozo.beam.clutterfly.presentation.media_groups

import ad.AdModule
import ad.AdType
import adstate.LoadState
import androidx.lifecycle.viewModelScope
import app.jalnero.DialogEffectProvider
import app.jalnero.JalneRoEventHandler
import app.jalnero.LoadMediaUris
import app.jalnero.RefreshGroupsLambda
import app.media.ui.MediaListEvent
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import extensions.formatSize
import jalnero.DialogType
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

    fun onCommand(
        event: DialogType,
    ) {
        viewModelScope.launch {
            DialogEffectProvider(event, this@JalneRoVM).invoke()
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

    suspend fun updateSelection(
        selectedItem: Int,
        isSelected: Boolean,
    ) {
        pendingSelection.withLock {
            // isSelected is the item's state before the tap, so the stored flag flips to its
            // negation. selectedItem must be a valid index into selectedMedias, or this throws
            // IndexOutOfBoundsException.
            selectedMedias[selectedItem] = selectedMedias[selectedItem].copy(isSelected = !isSelected)

            // For example, with selectedSize 3, deselecting gives 2 and selecting gives 4.
            val currentCount = if (isSelected) uiState2.selectedSize - 1 else uiState2.selectedSize + 1

            // duplicate groups leave one item out of the full selection
            val listSize = if (mediaType is MediaType.DuplicateImages || mediaType is MediaType.DuplicateVideos) {
                selectedMedias.size - 1
            } else selectedMedias.size

            // For example, a duplicate group of 5 gives listSize 4. totalSelectedCheck becomes
            // true once currentCount reaches 4.
            val newTotalSelected = listSize == currentCount
            // This runs after the flip above, so the total already includes or excludes the
            // toggled item.
            val size = selectedMedias.filter { it.isSelected }.sumOf { it.size }
            val sizeFormat = formatter.formatSize(size)

            uiState2 = uiState2.copy(
                isSelectionMode = true,
                totalSelectedCheck = newTotalSelected,
                selectedSize = currentCount,
                bottomButton = sizeFormat,
            )
        }
    }
}
