package app.jalnero

import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import jalnero.DialogType

/**
 * What the media group screen's dialog command [event] does on its view model [viewModel]
 * (JalneRoVM.onCommand): DELETE_DIALOG, with media selected, shows the delete confirmation
 * (ShowDialogAction kind 3). The other
 * dialogs' callers are not in the build yet.
 */
class DialogEffectProvider(private val event: DialogType, private val viewModel: JalneRoVM) {

    operator fun invoke() {
        when (event) {
            DialogType.DELETE_DIALOG -> if (viewModel.uiState2.selectionCount > 0) {
                viewModel.navigate(ShowDialogAction(viewModel, 3))
            }
            else -> Unit
        }
    }
}
