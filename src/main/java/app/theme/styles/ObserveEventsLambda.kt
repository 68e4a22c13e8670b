/*
 * Suspend callback for each NetworkState; it reads the dialog type and the initial state but makes
 * no call and changes nothing.
 */
package app.theme.styles

import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel
import state.NetworkState

class ObserveEventsLambda(private val viewModel: GalriVexViewModel
) : suspend (NetworkState) -> Unit {
    override suspend fun invoke(p1: NetworkState) {
        val dialogType = p1.dialogType
        val initialState = GalriVexViewModel.INITIAL_STATE
    }
}
