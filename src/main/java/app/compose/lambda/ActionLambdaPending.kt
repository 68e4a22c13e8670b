package app.compose.lambda

import ads2.Ad
import androidx.compose.ui.platform.u1_2
import androidx.navigation.o_2
import androidx.navigation.q_2
import keys.KeyRegistry
import launching.CoroutineLauncher
import material.CloseDrawerBlock
import material.DrawerPosition
import material.DrawerSheetState
import scopes.TaskScope
import textinput.AndroidInputService
import textinput.InputCommand

/**
 * The bodies of ActionLambda's kinds 0, 1, 2 and 3 (moved unchanged, so that the rest of the
 * class, the dashboard's kind 4 and the back or finish of kind 5, builds): lambdas that R8 merged into it from library internals
 * (the text field's focus request and keyboard, the modal drawer's close, the saveable state
 * registry's key removal, a navigation call) that nothing in the app
 * builds. They name the libraries' internals, which stand nowhere; they are kept out
 * (not-in-build.txt, README).
 */
internal fun ActionLambda.invokeFocusAction(): Any? = when (kind) {
        0 -> {
            // Flag set means not editable, so a tap on an already focused field never brings the
            // keyboard back.
            val state = first as TextFocusState
            val focusRequester = second as Ad
            val editable = !flag
            if (!state.hasFocus()) {
                focusRequester.request()
            } else if (editable) {
                // Already focused: only bring the keyboard back up while an input session is active.
                val keyboardController = state.keyboardController
                if (keyboardController != null) {
                    val inputService = (keyboardController as u1_2).a
                    if (inputService.currentSession.get() != null) {
                        (inputService.platformService as AndroidInputService).sendCommand(InputCommand.ShowKeyboard)
                    }
                }
            }
            // Returned on every path, including when nothing was requested or shown.
            true
        }
    else -> null
}

internal fun ActionLambda.invokeLibraryAction() {
        when (kind) {
            // The drawer is closed only when flag is set and the swipe state accepts Closed; the
            // close runs as a coroutine in the scope held in second.
            1 -> if (flag) {
                val drawerState = first as DrawerSheetState
                if (drawerState.swipeState.confirmValueChange(DrawerPosition.Closed)) {
                    CoroutineLauncher.launch(second as TaskScope, null, null, CloseDrawerBlock(drawerState, null), 3)
                }
            }
            // The key is removed only when flag is set.
            2 -> if (flag) {
                val registry = first as KeyRegistry
                val key = second as String
                registry.delegate.remove(key)
            }
            3 -> (first as q_2).f(second as o_2)
            else -> Unit
        }
}
