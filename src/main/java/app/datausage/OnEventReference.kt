/*
 * Function object that forwards each DataUsageEvent unchanged to the view model's onEvent.
 */
package app.datausage

import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel

class OnEventReference(private val viewModel: DataUsageViewModel) : Function1<DataUsageEvent, Unit> {
    override fun invoke(action: DataUsageEvent) {
        viewModel.onEvent(action)
    }
}
