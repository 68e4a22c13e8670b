/*
 * Reducer that returns a modified copy of a NetworkState, chosen by kind. Kind 0 attaches a simple
 * "actions pending" dialog whose OK button runs TypeSelectionAdCallback kind 1 and whose dismiss
 * paths run kind 2. Any other kind only refreshes hotspotUIEnabled from the global
 * HOTSPOT_UI_ENABLED experiment.
 */
package app.animation2

import belnoza.FeatureModule
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.common.ui.dialog.compose.DismissIcon
import com.brabedor.datatransferapp.filesharing.R
import app.dialogs2.ButtonStyle
import app.settings.GlobalExperiment
import state.NetworkState

class UiStateUpdater(private val kind: Int, private val viewModel: TypeSelectionViewModel) : (NetworkState) -> NetworkState {
    override fun invoke(state: NetworkState): NetworkState {
        return updateState(state)
    }

    private fun updateState(state: NetworkState): NetworkState {
        return when (kind) {
            0 -> {
                // The dismiss icon and the dismiss request share this lambda, which clears the
                // dialog through kind 2 without launching an action.
                val onDismiss: () -> Unit = { TypeSelectionAdCallback(2, viewModel)() }
                // OK runs kind 1, which launches ACTION_28 and then clears this same dialog.
                val onPositiveClick: () -> Unit = { TypeSelectionAdCallback(1, viewModel)() }
                // The title, description and button label all come from this provider's
                // stringResource.
                val dialogProvider = viewModel.typeSelectionDialogProvider
                // copy carries over every field except dialogConfiguration unchanged.
                state.copy(
                    dialogConfiguration = DialogConfiguration.SimpleDialog(
                        mainImage = R.drawable.ic_action_pending,
                        description = dialogProvider.stringResource.getString(R.string.still_pending_actions_to),
                        title = dialogProvider.stringResource.getString(R.string.actions_pending),
                        primaryAction = Action(
                            dialogProvider.stringResource.getString(R.string.ok),
                            ButtonStyle.FILLED,
                            onPositiveClick
                        ),
                        dismissIcon = DismissIcon(R.drawable.ic_cross, onDismiss),
                        dismissRequest = onDismiss
                    )
                )
            }
            else -> state.copy(
                hotspotUIEnabled = viewModel.experiments.isEnabledGlobally(GlobalExperiment.HOTSPOT_UI_ENABLED)
            )
        }
    }
}
