/*
 * Starts effect collection in a child coroutine of the given scope, so invoke returns at once
 * while collection lasts until that scope is cancelled or the flow ends.
 */
package app.optimize

import android.app.Activity
import app.nav.Navigator
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchEffectCollectorLambda(private val vm: CompletedDataScreenViewModel, private val activity: Activity, private val navigator: Navigator) {

    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            CollectEffectsLambda.run(vm, activity, navigator)
        }
    }
}
