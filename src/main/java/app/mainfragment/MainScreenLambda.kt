/*
 * Serves as two callbacks for MainFragment, chosen by kind. Kind 0 handles a result bundle and
 * starts the fragment's init coroutine once the bundle reports permission granted. Any other kind
 * is the body of the main screen's composable content. That body reads the view model's UI state
 * and draws a loading indicator, then either the home content or a fetching message, and finally
 * the no-contacts dialog driven by fragment.dialogVisible.
 */
package app.mainfragment

import android.os.Bundle
import androidx.compose.runtime.Composer
import app.compose.StateCollectors
import app.share.ui.ComposeHelpers
import app.ui.compose2.ScreenComposables
import app.viewmodel.ViewModelScopes
import com.zalrozo.beam.contactscleaner.ui.main.MainFragment
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.launch

class MainScreenLambda(
    private val fragment: MainFragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
            val bundle = p2 as Bundle
            val permissionGranted =
                bundle.getBoolean("isPermissionGranted", false)

            if (permissionGranted) {
                fragment.scope.launch(block = MainFragmentInitCoroutine(fragment))
            }
        }
            else -> {val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            // Skip recomposition when nothing changed
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val windowSizeClass = ComposeHelpers.rememberWindowSizeClass(composer)
                val uiState = StateCollectors.collectAsState(fragment.mainViewModel.uiState, composer)

                // Each conditional block sits in its own replaceable group so the composer can
                // tell which branch was emitted across recompositions.
                composer.startReplaceableGroup(1497351991)
                // The loading indicator is drawn independently of the home-or-fetching branch
                // below, not in place of it.
                if (uiState.value.loading) {
                    ComposeHelpers.showOptionalAction(null, null, composer, 0, 3)
                }
                composer.endReplaceableGroup()

                // Main content
                if (uiState.value.showHomeUiContent) {
                    composer.startReplaceableGroup(1497352107)
                    // The counter value comes from MainFlowCollector's count handling, and the
                    // action passed is kind 0 of MainActionLambda, the ad-then-cleanup flow.
                    ViewModelScopes.HomeContent(
                        fragment.counter.current(),
                        uiState.value.features,
                        windowSizeClass.width,
                        MainActionLambda(fragment, 0),
                        CallbackDispatcher(fragment, 0),
                        composer,
                        64
                    )
                    composer.endReplaceableGroup()
                } else {
                    // Loading content
                    composer.startReplaceableGroup(1497356532)
                    ComposeHelpers.showCustomText(
                        null,
                        null,
                        ComposeHelpers.getStringResource(R.string.fetching_data_for_recommended_action, composer),
                        composer,
                        0,
                        3
                    )
                    composer.endReplaceableGroup()
                }

                // Dialog
                if (fragment.dialogVisible.value) {
                    ScreenComposables.showAlertDialog(
                        ComposeHelpers.getStringResource(R.string.contacts_not_found, composer),
                        ComposeHelpers.getStringResource(R.string.no_contacts_available_on_device, composer),
                        MainActionLambda(fragment, 7),
                        composer,
                        0
                    )
                }
            }}
        }
    }
}
