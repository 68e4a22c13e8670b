/*
 * Maps each navigation event to an action: going back, launching an intent sender or navigating to
 * a destination.
 */
package app.media.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.navigation.CloseEvent
import app.navigation.LaunchIntentSender
import app.navigation.Navigate
import app.navigation.UiEvent
import navigator.NavigationController
import navigator.Navigator
import navigator.navigate

/**
 * A CloseEvent needs the navigator to be a NavigationController, or the cast throws
 * ClassCastException. Events of any other type are ignored.
 */
fun handleActions(
    navigator: Navigator,
    @Suppress("UNUSED_PARAMETER") permissionLauncher: ActivityResultLauncher<*>,
    intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>,
): suspend (UiEvent) -> Unit = { uiAction: UiEvent ->
            when (uiAction) {
                is CloseEvent -> (navigator as NavigationController).navigateBack()
                is LaunchIntentSender -> intentSenderLauncher.launch(
                    uiAction.intentSenderRequest,
                )
                is Navigate -> { navigator.navigate(uiAction.destination) }
                else -> Unit
            }
        }
