package navigation

import app.media.ui.MediaState

/**
 * How a media list changes while its interstitial ad loads (MediaListVM): AD_LOADING shows the
 * progress indicator, AD_FAILED takes it away.
 */
object StateUpdates {
    @JvmField
    val AD_LOADING: MediaState.() -> MediaState = { copy(isInProgress = true) }

    @JvmField
    val AD_FAILED: MediaState.() -> MediaState = { copy(isInProgress = false) }
}
