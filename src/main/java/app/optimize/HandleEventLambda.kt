/*
 * Handles one optimize event: a text event goes to handleText with its own context, k0_2.q starts
 * optimization on the view model, and any other event is ignored.
 */
package app.optimize

import androidx.work.k0_2
import app.extensions.handleText
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel

internal object HandleEventLambda {

    suspend fun run(
        event: OptimizeEvents,
        vm: CompletedDataScreenViewModel
    ) {
        if (event is OptimizeTextEvent) {
            handleText(event.context, event.text)
        } else if (event == k0_2.q) {
            vm.startOptimization()
        }
    }
}
