/*
 * Holds a view model so an AdState can be passed later to its handleAdState; dispatch returns that
 * call's result.
 */
package app.adstate.flow

import com.zalrozo.beam.resources.model.AdState
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel

/**
 * Bound reference to [BaseAdViewModel.action].
 */
class AdActionReference(private val viewModel: BaseAdViewModel<*, *>, val kind: Int) {
    fun dispatch(state: AdState) =
        viewModel.handleAdState(state)
}
