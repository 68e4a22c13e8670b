package app.media.ui

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import kotlinx.coroutines.launch

// MediaListDialogAction's runAction (kinds 0, 1 and 3) moved unchanged: it names DismissDialog and
// MediaListBackgroundTask, which stand nowhere. Not in the build (not-in-build.txt). (A member of
// MediaListDialogAction; it goes back into its class body, and invoke's kinds 0, 1 and 3 call it.)
private class MediaListDialogActionPending(private val viewModel: MediaListVM, private val kind: Int) {
    private fun runAction() {
        when (kind) {
            // Kinds 0 and 1 behave the same way.
            0, 1 -> viewModel.onEvent(DismissDialog)
            else -> {
                // Kind 3 runs in viewModelScope, so the task outlives this call and is not
                // awaited.
                viewModel.viewModelScope.launch { MediaListBackgroundTask(viewModel)() }
            }
        }
    }
}
