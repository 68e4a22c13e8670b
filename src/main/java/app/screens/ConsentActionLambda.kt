package app.screens

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentFragment
import kotlinx.coroutines.launch

/**
 * Click actions of the consent screen: kind 0 closes the activity, any other kind continues.
 */
class ConsentActionLambda(
    private val fragment: ConsentFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // ConsentComposeLambda passes 0 for the close action and 1 for continue.
        when (kind) {
            0 -> fragment.requireActivity().finish()
            else -> {
                val viewModel = fragment.viewModel
                // The handler runs in viewModelScope, so it outlives this fragment's view.
                viewModel.viewModelScope.launch(block = ConsentEventHandler(ContinueClicked, viewModel))
            }
        }
    }
}
