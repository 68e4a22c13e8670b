package app.mainfragment

import app.zenbetia.ZenbeTiaUiState
import belnoza.FeatureModule
import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel
import experiments.ExperimentChecks

// The decompiled callbacks that fragments and view models hand on by id, as a one-argument lambda.
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher<P, R>(private val target: Any, private val id: Int) : (P) -> R {
    override fun invoke(p: P): R = when (id) {
        // The share home's state as its back press shows the interstitial: only loading is
        // recomputed, from the share's forced-interstitial check.
        20 -> (p as ZenbeTiaUiState).copy(loading = ExperimentChecks.shouldShowForcedInterstitial((target as BeamHomeScreenViewModel).experimentStore, FeatureModule.SHARE))
        else -> throw IllegalStateException("CallbackDispatcher $id")
    } as R
}
