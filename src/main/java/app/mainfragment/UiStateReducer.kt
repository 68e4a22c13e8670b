/*
 * Reduces a HomeUiState by copying it with exactly one field recomputed, chosen by mode, and keeps
 * every other field as it was.
 */
package app.mainfragment

import app.contacts.CCNavigationType
import app.ui.compose2.ScreenComposables
import belnoza.FeatureModule
import com.zalrozo.beam.contactscleaner.ui.main.MainViewModel

class UiStateReducer(
    private val viewModel: MainViewModel,
    val mode: Int
) : (HomeUiState) -> HomeUiState {

    // Mode 0 updates content visibility, any other mode updates the loading flag
    override fun invoke(state: HomeUiState): HomeUiState {
        return when (mode) {
            // Content is shown only while ccNavigationType equals HOME. Mode 2, for example, falls
            // to the else branch and recomputes loading from the forced interstitial check
            // instead.
            0 -> state.copy(
                showHomeUiContent = viewModel.ccNavigationType == CCNavigationType.HOME
            )
            else -> state.copy(
                loading =
                    ScreenComposables.shouldShowForcedInterstitial(viewModel.experiments, FeatureModule.CONTACT_CLEANER)
            )
        }
    }
}
