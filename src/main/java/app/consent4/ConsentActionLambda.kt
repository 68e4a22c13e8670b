/*
 * Packs one consent screen action into a no-argument function chosen by an ordinal, so it can be
 * stored and run later, as ConsentActionHandler does with its pending action.
 */
package app.consent4

import actions.ConsentAction
import belnoza.FeatureModule
import com.zalrozo.bookmarks.ui.ui.screens.consent.ConsentScreenViewModel
import common.isItemSelectable
import events.DontHaveAccountEvent
import feedback.ProblemHandledEvent
import app.settings.ModuleScopedExperiment

// The ordinal selects which of the screen's actions this lambda performs.
internal class ConsentActionLambda(val viewModel: ConsentScreenViewModel, val ordinal: Int) :
    Function0<Any?> {
    /**
     * Ordinal 3 returns the experiment's enabled value without acting; every other ordinal runs
     * act and returns Unit.
     */
    override fun invoke(): Any? =
        when (ordinal) {
            0, 1, 2 -> act()
            3 -> viewModel.experiments.isEnabled(
                ModuleScopedExperiment.ShowInterstitialOnLandingPageContinueButton,
                FeatureModule.BOOKMARKS
            )
            else -> act()
        }

    /**
     * Ordinals 0 and 2 both send the skip event and 1 sends the problem-handled event; any other
     * value, including 3 when act is called directly, launches CONTINUE.
     */
    fun act() {
        when (ordinal) {
            0 -> viewModel.handleEvent(DontHaveAccountEvent)
            1 -> viewModel.handleEvent(ProblemHandledEvent)
            2 -> viewModel.handleEvent(DontHaveAccountEvent)
            else -> {
                viewModel.appFeatureUsageChecker.isItemSelectable(FeatureModule.BOOKMARKS)
                viewModel.launchAction(ConsentAction.CONTINUE)
            }
        }

    }

}
