/*
 * Callback bound to the data-usage view model and an integer kind. Kinds 0 and 1 send a popup
 * event to the view model, and any other kind launches a close action.
 */
package app.datausage

import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel
import app.navigation.CloseEvent
import locale.AppLocale

class DataUsageActionLambda(
    private val viewModel: DataUsageViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when {
            kind == 0 -> launch()
            kind == 1 -> launch()
            else -> launch()
        }
    }

    private fun launch() {
        when {
            // Kinds 0 and 1 both send PopupScreenProvider. The processor answers it by storing a
            // kind 2 instance of this class as the pending action.
            kind == 0 -> viewModel.onEvent(PopupScreenProvider)
            kind == 1 -> viewModel.onEvent(PopupScreenProvider)
            else -> {
                // After the interstitial (or at once without one), back leaves the screen.
                viewModel.launchAction { CloseEvent }
            }
        }
    }
}
