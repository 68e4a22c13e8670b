/*
 * Ties the share interstitial to the activity's real lifetime: onCleared, which runs when the
 * activity finishes but not on rotation, releases the ad through the repository.
 */
package com.zalrozo.beam.share

import adconfig.AdFormat
import adconfig.AdType
import adrepository.AdRepository
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BeamMainViewModel @Inject constructor(
    private val adRepository: AdRepository,
) : ViewModel() {

    override fun onCleared() {
        adRepository.releaseAd(AdType.SHARE, AdFormat.INTERSTITIAL)
    }
}
