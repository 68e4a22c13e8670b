package analytics

import app.consent.state.ConsentUiState

/**
 * How the storage cleaner's consent screen changes while its interstitial ad loads
 * (ConsentScreenViewModel): START shows the loading indicator, END takes it away.
 */
object ConsentAdEvent {
    @JvmField
    val START: ConsentUiState.() -> ConsentUiState = { ConsentUiState(true) }

    @JvmField
    val END: ConsentUiState.() -> ConsentUiState = { ConsentUiState(false) }
}
