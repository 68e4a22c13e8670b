package app.adstate.flow

import com.zalrozo.beam.resources.model.AdState
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Maps loader states to [AdState]; a loaded ad reports DISPLAY when the matching
 * flag of the view model (chosen by [target]) is set.
 */
inline fun Flow<adloading.LoadState>.mapAdState(
    viewModel: BaseAdViewModel<*, *>,
    target: Int
): Flow<AdState> = transform { state ->
    val isShown = if (target == 0) viewModel.isLoaded.get() else viewModel.isShown.get()
    // The flag is read once per incoming state, so a later flag change affects only the next
    // state.
    val mapped = when (state) {
        adloading.IdleState -> AdState.NONE
        adloading.LoadingState.closed -> AdState.CLOSED
        is adloading.ConfigurationNotFoundError -> AdState.FAILED
        is adloading.ConfigurationError -> AdState.FAILED
        // Target 0 checks isLoaded and any other target checks isShown.
        adloading.LoadingState.loaded -> if (isShown) AdState.DISPLAY else AdState.LOADED
        adloading.LoadingState.loading -> AdState.LOADING
        adloading.LoadingState.displayed -> AdState.DISPLAYED
    }
    emit(mapped)
}
