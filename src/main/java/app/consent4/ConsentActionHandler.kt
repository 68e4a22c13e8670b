/*
 * Turns consent screen events into view model work. The skip event launches the SKIP action. The
 * problem-handled event counts an interstitial event when the flag is on, stores a pending action,
 * and then either starts an ad load or resets the ad state.
 */
package app.consent4

import actions.ConsentAction
import ad.AdModule
import ad.AdType
import com.zalrozo.bookmarks.ui.ui.screens.consent.ConsentScreenViewModel
import events.DontHaveAccountEvent
import feedback.ProblemHandledEvent
import kotlinx.coroutines.CoroutineScope
import state.LoadState
internal class ConsentActionHandler(private val viewModel: ConsentScreenViewModel) {
    suspend fun handle(action: consent.ConsentScreenEvent) {
    when (action) {
        DontHaveAccountEvent ->
            viewModel.launchAction(ConsentAction.SKIP)
        ProblemHandledEvent -> {
            // The flag is read here only to decide whether to count the event; it is read again
            // below together with ad readiness.
            val isShowInterstitialAdEnabled =
                viewModel.lazyHelper.value
            val adsRepository = viewModel.adRepository
            if (isShowInterstitialAdEnabled) {
                adsRepository.countInterstitialEvent(AdModule.BOOKMARK)
            }
            // The pending action is set in every problem-handled case. Ordinal 4 goes through
            // invoke's else branch into act's else branch, which checks bookmark selectability and
            // launches CONTINUE.
            viewModel.pendingAction =
                { ConsentActionLambda(viewModel, 4)() }
            when {
                // The load state is emitted only when the flag is on and an interstitial for
                // BOOKMARK is ready; any other case resets the ad state.
                viewModel.lazyHelper.value &&
                        adsRepository.isAdReady(
                            AdModule.BOOKMARK,
                            AdType.INTERSTITIAL
                        ) -> {
                    viewModel.emitAdState(LoadState.LOAD)
                }
                else -> {
                    viewModel.resetAdState()
                }
            }
        }
        else -> {}
    }
}
}
