/*
 * Converts parcelable compose dialog configurations into the DialogConfiguration variants used for
 * display, turning each stored action and close action into a clickable one. Every click goes to
 * the single action callback with the hash of the element's key and its stored result, so the
 * caller tells buttons apart by that int.
 */
package com.zalrozo.common.ui.dialog.compose

fun ComposeDialogConfiguration.toDialogConfiguration(action: (Int, Any?) -> Unit): DialogConfiguration {
    // The when has no else branch, so it compiles only if these five cases cover every
    // ComposeDialogConfiguration. A progress dialog keeps just its title and description and gets
    // no image, a default MainImageSize, and no dismiss icon, dismissRequest or action.
    return when (this) {
        is ComposeDialogConfiguration.ConfirmationDialog -> {
            DialogConfiguration.ConfirmationDialog(
                title = this.title,
                description = this.description,
                dismissIcon = this.composeDialogCloseAction?.toDismissIcon(action),
                mainImage = this.mainImage,
                mainImageSize = this.mainImageSize,
                primaryAction = this.primaryAction.toAction(action),
                primaryActionType = this.primaryActionType,
                secondaryAction = this.secondaryAction.toAction(action),
                secondaryActionType = this.secondaryActionType,
                actionOrientation = this.actionOrientation,
            )
        }

        is ComposeDialogConfiguration.SimpleDialog ->
            DialogConfiguration.SimpleDialog(
                title = this.title,
                description = this.description,
                dismissIcon = this.composeDialogCloseAction?.toDismissIcon(action),
                mainImage = this.mainImage,
                mainImageSize = this.mainImageSize,
                primaryAction = this.primaryAction?.toAction(action)
            )

        is ComposeDialogConfiguration.WarningDialog -> {
            // A warning dialog's close action is converted without a null check, and its
            // dismissRequest is set to null rather than carried over.
            DialogConfiguration.WarningDialog(
                title = this.title,
                description = this.description,
                dismissIcon = this.composeDialogCloseAction.toDismissIcon(action),
                mainImage = this.mainImage,
                mainImageSize = this.mainImageSize,
                primaryAction = this.primaryAction.toAction(action),
                dismissRequest = null
            )
        }

        is ComposeDialogConfiguration.ErrorDialog ->
            DialogConfiguration.ErrorDialog(
                title = this.title,
                description = this.description,
                dismissIcon = this.composeDialogCloseAction?.toDismissIcon(action),
                mainImage = this.mainImage,
                mainImageSize = this.mainImageSize,
                primaryAction = this.primaryAction.toAction(action)
            )

        is ComposeDialogConfiguration.ComposeProgressDialog ->
            DialogConfiguration.ProgressDialog(description = this.description, title = this.title, mainImage = null, mainImageSize = MainImageSize(), dismissIcon = null, dismissRequest = null, primaryAction = null)
    }
}

/**
 * The click handler passes key.hashCode() and result to action. Two keys whose hashCode values
 * match report the same int to the callback.
 */
fun ComposeDialogCloseAction.toDismissIcon(action: (Int, Any?) -> Unit): DismissIcon {
    return DismissIcon(
        icon = this.icon,
        onClick = {
            action(this.key.hashCode(), this.result)
        }
    )
}

/**
 * As with the dismiss icon, a button click calls action with its key's hashCode and its result;
 * text and actionStyle are copied unchanged.
 */
fun ComposeAction.toAction(action: (Int, Any?) -> Unit): Action {
    return Action(
        text = this.text,
        actionStyle = this.actionStyle,
        onClick = {
            action(this.key.hashCode(), this.result)
        }
    )
}
