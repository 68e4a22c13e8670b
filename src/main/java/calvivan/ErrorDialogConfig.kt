/*
 * Builds a SimpleDialog from string resources and a red warning icon. It serves as StateContent's
 * default error dialog and must be composable because stringResource reads resources from the
 * composition.
 */
package calvivan

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalrozo.common.ui.dialog.compose.ComposeAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.brabedor.datatransferapp.filesharing.R

@Composable
internal fun ErrorDialogConfig() =
    ComposeDialogConfiguration.SimpleDialog(
        ComposeAction(
            stringResource(R.string.clone),
            "error_dialog",
            "error_dialog",
        ),
        stringResource(R.string.error_exclamation),
        stringResource(R.string.something_went_wrong),
        R.drawable.ic_warning_red,
    )
