package app.animation2

import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import state.NetworkState

class AdStateCollector(private val viewModel: TypeSelectionViewModel) {
    /**
     * Suspends only by signature; the body makes no suspending call.
     */
    suspend fun collect(adState: NetworkState) {
        // The collected state is only read; nothing is updated from it
        val dialogType = adState.dialogType
        val y = TypeSelectionViewModel.INITIAL_INDEX
    }
}
