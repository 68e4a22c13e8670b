/*
 * Kind 0 is the body of the consent screen's composable: it collects the view model's UI state,
 * starts event collection once and draws the screen with close and continue actions. Any other
 * kind reacts to the permission fragment's result bundle by starting the same continue flow that
 * the continue button starts.
 */
package app.screens

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import app.ui.shared.ScreenComposables
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentFragment
import effects.EffectLaunchers
import flowstate.FlowStates
import kotlinx.coroutines.launch

/**
 * Kind 0 renders the consent screen content, any other kind handles the
 * permission fragment result.
 */
class ConsentComposeLambda(
    private val fragment: ConsentFragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val composer = first as Composer
                // Skip recomposition when nothing changed.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = FlowStates.collectAsState(fragment.viewModel.uiState, composer)
                    // The key is the constant true, so event collection starts once when this
                    // content enters composition and is cancelled when it leaves; collectLatest
                    // cancels an unfinished event if a newer one arrives.
                    EffectLaunchers.launchedEffect(true, CollectNavigationLambda(fragment), composer)
                    // The state's value is cast to ConsentUiState on every recomposition.
                    val uiState = state.value as ConsentUiState
                    val activity = fragment.requireActivity()
                    ScreenComposables.ConsentScreen(
                        uiState,
                        activity,
                        ConsentActionLambda(fragment, 0),
                        ConsentActionLambda(fragment, 1),
                        composer,
                        64
                    )
                }
            }
            else -> {
                val bundle = second as Bundle
                // A missing key counts as false, so only an explicit grant dispatches
                // ContinueClicked, just like ConsentActionLambda kind 1.
                if (bundle.getBoolean("isPermissionGranted", false)) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(block = ConsentEventHandler(ContinueClicked, viewModel))
                }
            }
        }
    }
}
