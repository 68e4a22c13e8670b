/*
 * Feeds the view model's eventFlow through FlowUtils.collectWith into a HomeEventHandler bound to
 * this activity and navigator. Events from the view model end up as navigation, finishing or
 * intent launches.
 */
package app.zenbetia

import android.app.Activity
import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel
import flows.FlowUtils
import kotlinx.coroutines.CoroutineScope
import navigator.Navigator

class HomeEventsCollector(
    private val viewModel: BeamHomeScreenViewModel,
    private val navigator: Navigator,
    private val activity: Activity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        FlowUtils.collectWith(viewModel.eventFlow, HomeEventHandler(activity, navigator))
    }
}
