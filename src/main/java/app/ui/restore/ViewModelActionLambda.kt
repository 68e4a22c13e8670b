/*
 * Turns one view-model action into a no-argument callback chosen by variant. Every variant except
 * 0 first applies SELECT_ALL_B before its own step. Variants 0 and 3 start coroutines on
 * viewModelScope that keep running after this call returns.
 */
package app.ui.restore

import androidx.lifecycle.viewModelScope
import app.media.ui.MediaStateReducer
import app.ui.compose5.PermissionRouteFactory
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel
import kotlinx.coroutines.launch

class ViewModelActionLambda(
    val viewModel: ShowBackupListViewModel,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // The launch does not wait for its coroutine, so ALBUM_UPDATE_D is applied before
                // the IO listing finishes and the backups arrive.
                viewModel.viewModelScope.launch {
                    viewModel.loadBackupsCoroutine()
                }
                viewModel.updateUiState(MediaStateReducer.ALBUM_UPDATE_D)
            }
            4 -> {
                viewModel.updateUiState(MediaStateReducer.SELECT_ALL_B)
            }
            3 -> {
                viewModel.updateUiState(MediaStateReducer.SELECT_ALL_B)
                viewModel.viewModelScope.launch {
                    viewModel.restoreBackupCoroutine()
                }
            }
            2 -> {
                viewModel.updateUiState(MediaStateReducer.SELECT_ALL_B)
            }
            1 -> {
                viewModel.updateUiState(MediaStateReducer.SELECT_ALL_B)
                viewModel.onConfirmClicked()
            }
            else -> {
                // Any variant outside 0 to 4 navigates to ROUTE_26 after the state update.
                viewModel.updateUiState(MediaStateReducer.SELECT_ALL_B)
                viewModel.navigate(PermissionRouteFactory.ROUTE_26)
            }
        }
    }
}
