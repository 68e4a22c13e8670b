/*
 * Callback for dialog actions; the kind fixed at construction chooses the effect. Kind 0
 * dispatches OPEN_ORIGINAL_ACTION, 1 resets state and opens Wi-Fi settings, 2 resets and connects
 * to the parsed host, 5 connects without resetting, and every other kind only resets state.
 */
package app.sender.actions

import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel

class SenderActionLambda(
    private val viewModel: SenderConnectionViewModel,
    private val kind: Int,
) : Function0<Unit> {

    /**
     * Every kind, listed or not, ends in perform().
     */
    override fun invoke() {
        when (kind) {
            0 -> perform()
            1 -> perform()
            2 -> perform()
            3 -> perform()
            4 -> perform()
            5 -> perform()
            6 -> perform()
            7 -> perform()
            8 -> perform()
            9 -> perform()
            10 -> perform()
            else -> perform()
        }
    }

    fun perform() {
        when (kind) {
            0 -> {
                viewModel.dispatch(SenderActionFactory.OPEN_ORIGINAL_ACTION)
            }
            1 -> {
                viewModel.resetState()
                viewModel.dispatch(SenderActionFactory.OPEN_WIFI_SETTINGS)
            }
            2 -> {
                viewModel.resetState()
                // Requires a parsed code with an ip_address; otherwise the !! throws
                // NullPointerException.
                val host = viewModel.parsedCode?.ip_address!!
                viewModel.connectToHost(host)
            }
            5 -> {
                // Same requirement as kind 2, but the current state is kept.
                val host = viewModel.parsedCode?.ip_address!!
                viewModel.connectToHost(host)
            }
            else -> viewModel.resetState()
        }
    }
}
