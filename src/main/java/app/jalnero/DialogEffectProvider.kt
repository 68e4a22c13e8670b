package app.jalnero

import app.navigation.Navigate
import app.navigation6.CustomDialogDestination
import app.ui.compose5.DialogType as CustomDialogType
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import jalnero.DialogType

/**
 * What the media group screen's dialog command [event] does on its view model [viewModel]
 * (JalneRoVM.onCommand): DELETE_DIALOG, with media selected, shows the delete confirmation, the
 * storage graph's custom dialog as the media list builds it (MediaListDialogAction). The other
 * dialogs' callers are not in the build yet.
 */
class DialogEffectProvider(private val event: DialogType, private val viewModel: JalneRoVM) {

    operator fun invoke() {
        when (event) {
            DialogType.DELETE_DIALOG -> if (viewModel.uiState2.selectionCount > 0) {
                val strings = viewModel.stringResource.stringResource
                viewModel.sendEvent {
                    Navigate(
                        CustomDialogDestination.buildRoute(
                            CustomDialogData(
                                strings.getString(R.string.confirm_deletion),
                                strings.getString(R.string.lb_do_you_want_to_delete_selected_, strings.getString(R.string.lb_for_images_and_videos)),
                                strings.getString(R.string.btn_delete),
                                strings.getString(R.string.btn_cancel),
                                CustomDialogType.DIALOG_TYPE_ERROR,
                            ),
                        ),
                    )
                }
            }
            else -> Unit
        }
    }
}
