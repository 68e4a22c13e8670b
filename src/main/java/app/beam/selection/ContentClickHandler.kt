/*
 * Turns a tap on a DataContent into a coroutine launched in the view-model scope, with `$state`
 * choosing the action: 0 runs ContentSelectEffect, 1 runs ShareContentJob, and any other value
 * submits through ContentSubmitLambda. Because it is itself a (DataContent) -> Unit, it can be
 * passed straight in as a click callback.
 */
package app.beam.selection

import app.selection.confirm.ContentSubmitLambda
import app.share2.FileShareHandler
import com.zalrozo.migration.model.DataContent
import kotlinx.coroutines.CoroutineScope
import launcher.CoroutineLauncher
import navigator.Navigator

class ContentClickHandler(
    val `$viewModelScope`: CoroutineScope,
    val `$sender`: FileShareHandler,
    val `$navigator`: Navigator,
    val `$state`: Int
) : (DataContent) -> Unit {

    fun onContentSelected(selected: DataContent) {
        // SelectionListComposable builds list rows with state 0, so a tap on a row starts the
        // transfer flow.
        if (`$state` == 0) {
            CoroutineLauncher.launch(
                `$viewModelScope`,
                null,
                null,
                ContentSelectEffect(`$sender`, selected, `$navigator`),
                3
            )
        } else if (`$state` == 1) {
            // Grid cells are built with state 1 and share the tapped content.
            CoroutineLauncher.launch(
                `$viewModelScope`,
                null,
                null,
                { ShareContentJob(`$sender`, selected, `$navigator`).run() },
                3
            )
        } else {
            CoroutineLauncher.launch(
                `$viewModelScope`,
                null,
                null,
                { with(ContentSubmitLambda(`$sender`, selected, `$navigator`)) { submit() } },
                3
            )
        }
    }

    /**
     * This is the entry point for the function type, and it delegates so that both ways of calling
     * behave the same.
     */
    override fun invoke(p0: DataContent) {
        onContentSelected(p0)
    }
}
