/*
 * Turns a click into one of three view model actions chosen by kind. Kind 0 routes k0_2.q through
 * HandleEventLambda, kind 1 calls startOptimization directly, and any other kind sends Reset.
 */
package app.optimize

import androidx.lifecycle.viewModelScope
import androidx.work.k0_2
import app.completed.CompletedDataAction
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel
import kotlinx.coroutines.launch

internal class ViewModelActionLambda(private val vm: CompletedDataScreenViewModel, private val kind: Int) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                val optimizeEvents: OptimizeEvents = k0_2.q
                // Launching in viewModelScope ties the work to the view model's lifetime, so
                // clearing the view model cancels it.
                vm.viewModelScope.launch {
                    HandleEventLambda.run(optimizeEvents, vm)
                }
            }

            1 -> vm.startOptimization()
            else -> vm.onAction(CompletedDataAction.Reset)
        }
    }
}
