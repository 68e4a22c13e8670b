/*
 * Maps a value by kind. Kind 0 reacts to a navigation result, and every other kind rebuilds the UI
 * state with a recomputed loading flag.
 */
package app.navigation8

import belnoza.FeatureModule
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import experiments.ExperimentChecks
import navresult.ResultState
import navresult.ValueWrapper

class NetworkInfoResultHandler(
    private val viewModel: NetworkInformationVM,
    private val kind: Int
) : (Any) -> Any {

    override fun invoke(data: Any): Any = when (kind) {
        0 -> {
            val result = data as ResultState
            // A `true` navigation result triggers the data usage event again
            if (result is ValueWrapper && result.value as Boolean) {
                viewModel.dispatchEvent(DataUsageEvent.INSTANCE)
            }
            Unit
        }

        else -> {
            val state = data as NetworkInformationState
            // The list and dialog carry over unchanged. Only loading follows the network module's
            // forced-interstitial experiment.
            NetworkInformationState(
                networkInformationData = state.networkInformationData,
                dialogComposable = state.dialogComposable,
                loading = ExperimentChecks.shouldShowForcedInterstitial(
                    viewModel.experiments,
                    FeatureModule.NETWORK
                )
            )
        }
    }
}
