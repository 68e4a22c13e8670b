/*
 * Builds a coroutine block that, once launched, passes each event the view model emits to the
 * handler built from the navigator and launchers.
 */
package app.media.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import navigator.Navigator

/**
 * collectLatest cancels a handler that is still running when a newer event arrives.
 */
fun collectMediaEvents(
    viewModel: MediaListVM,
    navigator: Navigator,
    permissionLauncher: ActivityResultLauncher<*>,
    intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>,
): suspend CoroutineScope.() -> Unit = {
        viewModel.events.collectLatest(handleActions(navigator, permissionLauncher, intentSenderLauncher))
    }
