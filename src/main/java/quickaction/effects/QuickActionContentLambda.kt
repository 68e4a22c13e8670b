/*
 * Supplies the quick action fragment's Compose content and its fragment-result handling. Kind 1
 * wraps the app theme around a composable built from a fresh kind 0 instance. Kind 0 collects the
 * view model's uiState and renders QuickActionScreen with the current state, the activity and two
 * fragment callbacks. Other kinds send the permission outcome from a result bundle back to the
 * view model. QuickActionEventHandler then turns that outcome into enabling the quick action or
 * tracking a denial.
 */
package quickaction.effects

import actions.FragmentActionLambda
import actions.FragmentCallbackLambda
import android.os.Bundle
import androidx.compose.runtime.Composer
import com.zalrozo.beam.dashboard.ui.quickaction.QuickActionFragment
import screen.QuickActionScreen
import app.theme4.AppTheme

/**
 * Lambdas of [QuickActionFragment] sharing one class.
 *
 * Kinds 0 and 1 render the screen content (kind 1 wraps kind 0 in the app theme);
 * any other kind handles the notification permission fragment result.
 */
internal class QuickActionContentLambda(
    private val fragment: QuickActionFragment,
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // The changed flags arrive as Any?, so they are cast to Number and unboxed before use.
            0, 1 -> Content(p1 as Composer, (p2 as Number).toInt())
            else -> onFragmentResult(p1 as String, p2 as Bundle)
        }
    }

    /**
     * Forwards the permission result in [bundle] to the view model.
     */
    private fun onFragmentResult(
        requestKey: String,
        bundle: Bundle
    ) {
        val vm = fragment.viewModel
        // Bundle.getBoolean returns false for a missing key, so a bundle without
        // isPermissionGranted counts as a denial.
        vm.onEvent(NotificationPermissionResult(bundle.getBoolean("isPermissionGranted")))
    }

    fun Content(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the changed bits under mask 0xb equal 2 (for example changed = 2 gives 2
                // and 0xb = 2) and the composer allows skipping, the group is skipped and nothing
                // is rendered again.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val windowInfo = sy.n0_2.b1(composer)
                val uiState = b0.h_2.I(fragment.viewModel.uiState, composer)
                val info = windowInfo.a
                val activity = fragment.requireActivity()
                val state = uiState.value as QuickActionUiState
                QuickActionScreen.Render(
                    info,
                    state,
                    activity,
                    FragmentActionLambda(fragment, 15),
                    FragmentCallbackLambda(fragment, 14),
                    composer,
                    512
                )
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 1 does not draw the screen itself; it hands a new kind 0 instance to the
                // theme, so the screen renders inside AppTheme.
                AppTheme.Content(
                    y.d_2.v(
                        composer,
                        634160026,
                        QuickActionContentLambda(fragment, 0)
                    ),
                    composer,
                    6
                )
            }
        }
    }
}
