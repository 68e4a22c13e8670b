/*
 * A one-argument callback whose mode chooses between sending the argument to the view model as an
 * event and launching background work on it.
 */
package app.zenbetia

import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel
import com.zalrozo.migration.model.DataContent
import coroutines.WorkDispatchers
import launcher.CoroutineLauncher
import app.history.MediaScanLambda
import scopes.ViewModelScopes

class HomeFunctionReference(
    private val model: BeamHomeScreenViewModel,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            // The argument must be a non-null OnAction, or the cast throws.
            0 -> model.onEvent(p1 as OnAction)

            // Application click: handled in a coroutine started in the view model's scope.
            else -> CoroutineLauncher.launch(
                ViewModelScopes.scopeOf(model),
                WorkDispatchers.background,
                null,
                MediaScanLambda(model, p1 as DataContent, null),
                2
            )
        }
    }
}
