/*
 * Click handler for the chooser: index 0 selects hotspot and index 1 selects wifi, and both return
 * Unit.
 */
package app.theme.styles

import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel

class NetworkClickLambda(private val viewModel: GalriVexViewModel, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // The Any? return type covers both Unit and the state read by the else branch.
        return when (index) {
            0 -> {
                viewModel.handleEvent(SelectHotspot)
                Unit
            }
            1 -> {
                viewModel.handleEvent(SelectWifi)
                Unit
            }
            // Any other index reads the current screen state
            else -> viewModel.currentState
        }
    }
}
