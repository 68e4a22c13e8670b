package app.media.ui

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM

// MediaListDialogAction's runAction (kinds 0 and 1) moved unchanged: it names DismissDialog, which
// stands nowhere (kind 3 is back: MediaListBackgroundTask is MediaUriLoader). Not in the build
// (not-in-build.txt). (A member of MediaListDialogAction; it goes back into its class body, and
// invoke's kinds 0 and 1 call it.)
private class MediaListDialogActionPending(private val viewModel: MediaListVM, private val kind: Int) {
    private fun runAction() {
        when (kind) {
            // Kinds 0 and 1 behave the same way.
            0, 1 -> viewModel.onEvent(DismissDialog)
        }
    }
}
