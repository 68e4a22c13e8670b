/*
 * Turns a numeric kind into a no-argument action on the network information view model, so one
 * class serves as several callbacks.
 */
package app.navigation8

import analytics.EventTracking
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import locale.AppLocale

class NetworkInfoActionLambda(
    private val viewModel: NetworkInformationVM,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Kinds 0 to 5 only re-dispatch events, in pairs: 0 and 1 back press, 2 and 4 speed test,
        // 3 and 5 data usage.
        when (kind) {
            0 -> viewModel.dispatchEvent(BackPressEvent.INSTANCE)
            1 -> viewModel.dispatchEvent(BackPressEvent.INSTANCE)
            2 -> viewModel.dispatchEvent(SpeedTestEvent.INSTANCE)
            3 -> viewModel.dispatchEvent(DataUsageEvent.INSTANCE)
            4 -> viewModel.dispatchEvent(SpeedTestEvent.INSTANCE)
            5 -> viewModel.dispatchEvent(DataUsageEvent.INSTANCE)
            6 -> {
                // Kind 6 logs the data-usage analytics event before launching
                // AppLocale.DATA_USAGE.
                EventTracking.trackEvent(viewModel.eventLogger, "networkanalyzer_datausage")
                viewModel.launchAction(AppLocale.DATA_USAGE)
            }

            else -> {
                // Any kind not listed, such as the 7 used for the back-press action, launches
                // AppLocale.BACK.
                viewModel.launchAction(
                    AppLocale.BACK
                )
            }
        }
    }
}
