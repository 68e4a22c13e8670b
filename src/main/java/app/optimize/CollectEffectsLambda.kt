/*
 * Collects the view model's effects flow, handing each effect to an ActivityEventCollector built
 * from the activity, navigator and the value 1; this suspends while collection runs.
 */
package app.optimize

import android.app.Activity
import app.nav.Navigator
import app.ui.ActivityEventCollector
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel

internal object CollectEffectsLambda {

    suspend fun run(
        vm: CompletedDataScreenViewModel,
        activity: Activity,
        navigator: Navigator
    ) {
        vm.effects.collect(ActivityEventCollector(activity, navigator, 1))
    }
}
