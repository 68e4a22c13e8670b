/*
 * Lets a HomeViewModel be passed wherever a plain (ConsentEvent) -> Unit callback is expected.
 */
package app.options

import com.zalrozo.battery.optimizer.ui.home.ConsentEvent
import com.zalrozo.battery.optimizer.ui.home.HomeViewModel

/**
 * Function reference to [HomeViewModel.onEvent].
 */
internal class ConsentEventReference(
    private val viewModel: HomeViewModel
) : (ConsentEvent) -> Unit {

    override fun invoke(event: ConsentEvent) {
        // Each call forwards its event unchanged, with no filtering.
        viewModel.onEvent(event)
    }
}
