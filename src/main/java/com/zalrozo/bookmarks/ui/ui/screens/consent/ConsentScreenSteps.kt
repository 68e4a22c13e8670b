package com.zalrozo.bookmarks.ui.ui.screens.consent

import adstate.AdResponse
import welvevan.AdManager
import welvevan.AnimationTarget
import welvevan.adState

/** The interstitial ad's states, as the consent screen's view model follows them. */
internal val AdManager.interstitialAdEvent: AnimationTarget get() = adState()

/** The screen shows its loading while the ad loads, and stops when it failed. */
internal fun ConsentScreenViewModel.updateAdResponse(response: AdResponse) =
    updateState { consent.ConsentUiState(response == AdResponse.ADS_LOADING) }
