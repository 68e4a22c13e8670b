/*
 * Collects the view model's event flow and hands each event to a ConsentEventHandler built from
 * this activity, NavController and view model.
 */
package app.consent2

import android.app.Activity
import androidx.navigation.NavController as x_2
import com.zalrozo.beam.share.presentation.consent.ConsentViewModel
import flows.FlowUtils

class ConsentFlowCollector(
    private val viewModel: ConsentViewModel,
    private val navController: x_2,
    private val activity: Activity
) {

    suspend operator fun invoke() {
        // One handler instance is created per invoke and serves every event of that collection.
        FlowUtils.collectEvents(
            viewModel.eventFlow,
            ConsentEventHandler(activity, navController, viewModel)::invoke
        )
    }
}
