/*
 * Refreshes the media grid only when the window type changes, and stores the new type in the view
 * model.
 */
package app.media.ui

import androidx.lifecycle.viewModelScope
import app.ui3.WindowSize
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun windowTypeCollector(viewModel: MediaListVM, windowSize: WindowSize): suspend CoroutineScope.() -> Unit = {
        val windowType = windowSize.windowType
        // Only a changed window type triggers a grid refresh
        if (viewModel.windowType != windowType) {
            // Storing the type first means a repeat call with the same type does nothing.
            viewModel.windowType = windowType
            // refreshGrid runs in viewModelScope, so cancelling the caller's scope does not stop
            // it.
            viewModel.viewModelScope.launch {
                viewModel.refreshGrid()
            }
        }
    }
