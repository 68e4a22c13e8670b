/*
 * Adapts the media list view model into a (MediaListEvent) -> Unit callback.
 */
package app.media.ui

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM

/**
 * Forwards every [MediaListEvent] to [MediaListVM.onEvent].
 */
class MediaListEventHandler2(
    private val viewModel: MediaListVM,
    private val kind: Int,
) : (MediaListEvent) -> Unit {

    /**
     * Each event goes straight to onEvent on the calling thread.
     */
    override operator fun invoke(event: MediaListEvent) {
        when (kind) {
            else -> viewModel.onEvent(event)
        }
    }
}
