/*
 * Shows a single-action dialog with a 52 by 52 red warning image, the given title, an optional
 * description and a filled go-back button. The caller's onBack runs when that button is clicked,
 * and no secondary action is set.
 */
package app.theme2

import androidx.compose.runtime.Composable
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.common.ui.dialog.compose.MainImageSize
import com.brabedor.datatransferapp.filesharing.R
import app.dialogs2.ButtonStyle
import app.share.ui.ComposeHelpers

@Composable
fun SimpleDialogContent(
    onBack:  () -> Unit,
    title: String,
    description: String?
) {
    ConfigurationDialog(
        dialogConfiguration = DialogConfiguration.SimpleDialog(
            title = title,
            mainImage = R.drawable.ic_warning_red,
            mainImageSize = MainImageSize(52, 52),
            description = description,
            primaryAction = Action(
                text = ComposeHelpers.getStringResource(R.string.lb_go_back),
                actionStyle = ButtonStyle.FILLED,
                onClick = onBack
            ),
        )
    )
}
