/*
 * Serves the push notification fragment in two roles. As a fragment result listener, it forwards
 * the granted flag as a ToggleOn action. As composable content, type 0 draws
 * PushNotificationScreen from the window width class and the view model's UI state, and any other
 * type wraps a type-0 instance in AppTheme.
 */
package app.push

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.callbacks.BoundAction
import app.callbacks.RangeAwareMarkScheme
import app.share.ui.ComposeHelpers
import app.theme4.AppTheme
import app.transfer2.DialogComponents
import app.threading.h_2
import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationFragment

internal class PushNotificationContentLambda(private val fragment: PushNotificationFragment, private val type: Int) : (String, Bundle) -> Unit {

    // Fragment result listener: forwards the permission result to the view model.
    override operator fun invoke(requestKey: String, bundle: Bundle) {
        // Bundle.getBoolean returns false when the key is absent, so a missing result counts as a
        // denial.
        fragment.viewModel.onAction(ToggleOn(bundle.getBoolean("isPermissionGranted")))
    }

    @Composable
    fun Content() {
        when (type) {
            0 -> DialogComponents.PushNotificationScreen(
                widthSizeClass = ComposeHelpers.rememberWindowSizeClass().widthSizeClass,
                state = h_2.I(fragment.viewModel.uiState).value,
                activity = fragment.requireActivity(),
                onPermissionRequested = BoundAction(fragment, 13),
                onPermissionActionLaunched = RangeAwareMarkScheme(fragment, 12))
            else -> AppTheme {
                // This nests only one level, because the inner instance takes the type 0 branch.
                PushNotificationContentLambda(fragment, 0).Content()
            }
        }
    }
}
