package com.zalrozo.beam.share.presentation.consent

import app.consent2.ConsentUiState
import app.sender.ui.SenderScreenLambda

/**
 * ConsentViewModel's members (moved unchanged) that can't compile yet: the state lambdas they name
 * (app.sender.ui.SenderScreenLambda) copy a ConsentUiState field that the state does not have.
 * Not in the build (not-in-build.txt).
 */
private abstract class ConsentViewModelPending : ConsentViewModel {

    /**
     * Loading shows the UI state. Failure hides it again, and then both failure and display reset
     * the ad state.
     */
    override fun onAdLoading() {
        updateState { SenderScreenLambda.ShowUiState(this) as ConsentUiState }
    }

    override fun onAdFailed() {
        // Hide comes before reset so a failed ad does not leave the loading UI visible.
        updateState { SenderScreenLambda.HideUiState(this) as ConsentUiState }
        resetAdState()
    }
}
