/*
 * Renders a CategoryItemsList by state: idle shows ShareUiHelpers.G(), an error opens a dialog
 * through the navigator using errorConfig (ErrorDialogConfig by default), success hands the item
 * to dataLoaded, and any other state shows nothing.
 */
package calvivan

import androidx.compose.runtime.Composable
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import app.ui.screens.showDialog
import app.share.ui.ShareUiHelpers
import result2.CategoryItemsList
import result2.Error
import result2.IdleState
import result2.Success
import xw.Navigator

@Composable
fun CategoryItemsList.StateContent(
    navigator: Navigator,
    dataLoaded: @Composable (Any?) -> Unit,
    errorConfig: @Composable () -> ComposeDialogConfiguration = { ErrorDialogConfig() },
) {
    when (this) {
        IdleState -> ShareUiHelpers.G()
        is Error -> navigator.showDialog(errorConfig())
        is Success<*> -> dataLoaded(this.item)
        else -> {}
    }
}
