package app.media.ui

import androidx.lifecycle.viewModelScope
import app.navigation6.CustomDialogDestination
import kotlinx.coroutines.launch
import app.ui.compose5.DialogType
import app.ui.dialog.EasySelectionPopup
import com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM

/**
 * Callbacks of the media list screen: kinds 0, 1 and 3 act on the view model
 * and return [Unit]; every other kind builds a dialog navigation event.
 */
class MediaListDialogAction(
    private val viewModel: MediaListVM,
    private val kind: Int,
) : () -> Any {
    /**
     * The result type depends on kind. Kinds 0, 1 and 3 do their work here and return Unit. Other
     * kinds do nothing here and return a UiEvent the caller must deliver.
     */
    override fun invoke(): Any = when (kind) {
        0, 1, 3 -> runAction()
        else -> buildDialog()
    }

    private fun runAction() {
        when (kind) {
            // Kinds 0 and 1 behave the same way.
            0, 1 -> viewModel.onEvent(DismissDialog)
            // Kind 3 runs in viewModelScope, so the task outlives this call and is not awaited: the
            // media list's loader (the next chunk's delete request, or with none left the list again).
            else -> viewModel.viewModelScope.launch { MediaUriLoader(viewModel)() }
        }
    }

    /**
     * Reached only for kinds other than 0, 1 and 3. Every kind except 2 and 4 yields the delete
     * confirmation.
     */
    private fun buildDialog(): app.navigation.UiEvent = when (kind) {
        2 -> app.navigation.Navigate(
            CustomDialogDestination.buildRoute(
                CustomDialogData(
                    viewModel.stringResource.getString(com.brabedor.datatransferapp.filesharing.R.string.lb_warning),
                    viewModel.stringResource.getString(
                        com.brabedor.datatransferapp.filesharing.R.string.lb_analyzing_in_progress,
                        *emptyArray<Any>(),
                    ),
                    viewModel.stringResource.getString(com.brabedor.datatransferapp.filesharing.R.string.lb_close),
                    DialogType.DIALOG_TYPE_WARNING,
                ),
            ),
        )
        // popupProvider must be an EasySelectionPopup, or this cast throws ClassCastException.
        4 -> app.navigation.Navigate(
            (viewModel.popupProvider as EasySelectionPopup).buildRoute(),
        )
        // delete confirmation
        else -> app.navigation.Navigate(
            CustomDialogDestination.buildRoute(
                CustomDialogData(
                    viewModel.stringResource.getString(com.brabedor.datatransferapp.filesharing.R.string.confirm_deletion),
                    viewModel.stringResource.getString(
                        com.brabedor.datatransferapp.filesharing.R.string.lb_do_you_want_to_delete_selected_,
                        viewModel.stringResource.getString(
                            com.brabedor.datatransferapp.filesharing.R.string.lb_for_images_and_videos,
                            *emptyArray<Any>(),
                        ),
                    ),
                    viewModel.stringResource.getString(com.brabedor.datatransferapp.filesharing.R.string.btn_delete),
                    viewModel.stringResource.getString(com.brabedor.datatransferapp.filesharing.R.string.btn_cancel),
                    DialogType.DIALOG_TYPE_ERROR,
                ),
            ),
        )
    }
}
