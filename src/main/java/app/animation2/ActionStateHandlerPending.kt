// The branches of ActionStateHandler.handle (moved unchanged, so that the type selection's view
// model builds) whose events are classes other than the screen's send and receive taps, which the
// handler names ContextEventA and ContextEventB too (obfuscated names): the back with its
// interstitial through members of another generation of the view model (adManager, preferences,
// featureLimits, setAdState, showInterstitial, runPendingAction) and the ads classes it names (the
// event after a navigation, TypeSelectionEffectLauncher's ResetAction, is back in ActionStateHandler).
package app.animation2

import app.ads.AdFormat
import app.ads.AdPlacement
import app.ads.display.AdDisplayState
import app.ads.manager.DefaultAdManager
import app.features.Feature
import app.types.PreferenceStore
import app.ui.compose2.ScreenComposables
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel

internal suspend fun handlePending(action: ActionState, viewModel: TypeSelectionViewModel) {
        if (action is ContextEventA) {
            val adCallback = TypeSelectionAdCallback(viewModel, 3)
            // This is stored before the ad decision, so every branch that falls back to
            // runPendingAction has it ready.
            viewModel.pendingAction = adCallback
            if ((viewModel.adManager as DefaultAdManager).isAdEnabled(AdPlacement.CLONE, AdFormat.INTERSTITIAL)) {
                // The interstitial is shown only until the clone action has been performed once
                val alreadyPerformed = (viewModel.preferences as PreferenceStore)
                    .get(false, Boolean::class.java, "action_performed_clone") as Boolean
                // The feature limit for clone must also allow it; if either check fails, the
                // action runs at once with no ad.
                if (!alreadyPerformed && ScreenComposables.isFeatureAllowed(viewModel.featureLimits, Feature.CLONE)) {
                    viewModel.setAdState(AdDisplayState.DISPLAY)
                    viewModel.showInterstitial(InterstitialCallback(viewModel, 1))
                } else {
                    viewModel.runPendingAction()
                }
            } else {
                viewModel.runPendingAction()
            }
        }
}
