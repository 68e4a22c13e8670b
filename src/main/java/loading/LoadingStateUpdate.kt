package loading

import app.pairing.ReceiverConnectionUiState

/**
 * The receiver connection screen's state with its loading indicator (while an interstitial ad
 * loads) set to [loading]; [kind] as the callers pass it. Every other field is copied unchanged.
 */
class LoadingStateUpdate(
    private val loading: Boolean,
    private val kind: Int,
) : (ReceiverConnectionUiState) -> ReceiverConnectionUiState {
    override fun invoke(state: ReceiverConnectionUiState): ReceiverConnectionUiState = state.copy(loading = loading)
}
