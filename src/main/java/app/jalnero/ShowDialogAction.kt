package app.jalnero

import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigation6.CustomDialogDestination
import app.ui.compose5.DialogType as CustomDialogType
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM

/**
 * The dialog the media group screen shows (JalneRoVM.navigate): kind 3 the delete confirmation,
 * the storage graph's custom dialog as the media list builds it (MediaListDialogAction); kind 4 the
 * easy selection popup (EasySelectionPopup's route).
 */
class ShowDialogAction(private val viewModel: JalneRoVM, private val kind: Int) : () -> UiEvent? {
    override fun invoke(): UiEvent? = when (kind) {
        3 -> {
            val strings = viewModel.stringResource.stringResource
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
        4 -> Navigate(viewModel.popupProvider.buildRoute())
        else -> null
    }
}
