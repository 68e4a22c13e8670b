/*
 * Builds three fixed trial cards from string and drawable resources, using the context held by the
 * view model. It writes them into the view model's trialContent state, which TrialContentCollector
 * then displays.
 */
package app.restore

import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialViewModel
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import bravara.TrialCard

class TrialContentLoader(private val model: SubscriptionTrialViewModel) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val context = model.contextHolder.context
        // The cards are listed in day order, one to three, and each passes false as its last
        // argument.
        val trialContent = listOf(
            TrialCard(
                context.getString(R.string.trial_day_1_title_new),context.getString(R.string.start_sharing_your_data_remotely),R.drawable.ic_icon_full_access,false),
            TrialCard(
                context.getString(R.string.trial_day_2_title), context.getString(R.string.trial_day_2_description),R.drawable.ic_icon_reminder,false),
            TrialCard(
                context.getString(R.string.trial_day_3_title), context.getString(R.string.trial_day_3_description),R.drawable.ic_icon_star_white,false))
        // update retries the copy if the state changes at the same time, so the write is atomic.
        model.trialContent.update{it.copy(trialContent = trialContent)}
    }
}
