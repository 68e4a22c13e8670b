/*
 * No-argument action on the selection view model. With `$state` 0 it sends ToggleClear straight to
 * onEvent; otherwise it launches HandleShareIntentJob in the view model's scope.
 */
package app.beam.selection

import launcher.CoroutineLauncher
import scopes.ViewModelScopes

class SelectionActionHandler(
    val `$this_with`: ContentSelectionScreenViewModel,
    val `$state`: Int
) : () -> Unit {

    override fun invoke() {
        if (`$state` == 0) {
            `$this_with`.onEvent(ToggleClear)
        } else {
            // items is read when the action runs, not when the handler is built.
            CoroutineLauncher.launch(
                ViewModelScopes.viewModelScope(`$this_with`),
                null,
                null,
                HandleShareIntentJob(`$this_with`, `$this_with`.items),
                3
            )
        }
    }
}
