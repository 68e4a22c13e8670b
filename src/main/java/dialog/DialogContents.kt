package dialog

import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/** A dialog with an icon, a text and one button: the common simple dialog. */
fun DialogContent(
    title: String,
    description: String,
    icon: Int,
    iconSize: ImageSize = ImageSize(),
    onDismiss: (() -> Unit)? = null,
    primaryButton: DialogButton,
): DialogContent = DialogConfiguration.SimpleDialog(
    title = title,
    mainImage = icon,
    mainImageSize = iconSize,
    description = description,
    dismissRequest = onDismiss,
    primaryAction = Action(primaryButton.text, primaryButton.actionStyle, primaryButton.callback),
)
