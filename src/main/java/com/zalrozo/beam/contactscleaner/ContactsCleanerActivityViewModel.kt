/*
 * When the view model is cleared, asks adRepository to show a loaded interstitial ad for the
 * CONTACTS placement.
 */
package com.zalrozo.beam.contactscleaner

import adrepository.AdRepository
import ads.AdPlacement
import ads.AdType
import androidx.lifecycle.ViewModel

internal class ContactsCleanerActivityViewModel(private val adRepository: AdRepository) : ViewModel() {

    override fun onCleared() {
        adRepository.showLoadedAd(AdPlacement.CONTACTS, AdType.INTERSTITIAL)
    }
}
