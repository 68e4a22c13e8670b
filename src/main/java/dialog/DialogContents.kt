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

/**
 * A dialog with an icon, a text and two buttons, the buttons laid out as [orientation]: the common
 * confirmation dialog.
 */
fun AlertDialogModel(
    title: String,
    description: String?,
    dismissIcon: com.zalrozo.common.ui.dialog.compose.DismissIcon?,
    icon: Int,
    iconSize: ImageSize?,
    onDismiss: (() -> Unit)?,
    content: Any?,
    orientation: ButtonOrientation,
    primaryType: DialogType,
    secondaryType: app.dialogs2.DialogSensitivity?,
    primaryButton: DialogButton,
    secondaryButton: DialogButton,
): DialogModel = DialogConfiguration.ConfirmationDialog(
    title = title,
    description = description,
    dismissIcon = dismissIcon,
    mainImage = icon,
    mainImageSize = iconSize ?: ImageSize(),
    dismissRequest = onDismiss,
    actionOrientation = orientation,
    primaryActionType = primaryType,
    secondaryActionType = secondaryType ?: app.dialogs2.DialogSensitivity.SIMPLE,
    primaryAction = Action(primaryButton.text, primaryButton.actionStyle, primaryButton.callback),
    secondaryAction = Action(secondaryButton.text, secondaryButton.actionStyle, secondaryButton.callback),
)
