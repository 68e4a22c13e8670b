/*
 * Waits for the default observer's condition to yield a result. Only when that result is true does
 * it launch a reload on the view model's dispatcher.
 */
package app.mainfragment

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.contactscleaner.ui.main.MainFragment
import flows.FlowUtils
import kotlinx.coroutines.launch

public class ObserveScanStateCoroutine(
    private val fragment: MainFragment,
)  {
    public suspend fun observe() {
        // state.value is read once, so changes to the state made after this line are not seen by
        // this call.
        val condition = fragment.mainViewModel.defaultObserver.state.value.condition

        // Suspends until the observer's condition yields a result
        if (FlowUtils.awaitResult(condition)) {
            val viewModel = fragment.mainViewModel
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                ReloadCoroutine(viewModel, false).reload()
            }
        }
    }
}
