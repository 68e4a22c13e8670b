package com.zalrozo.common.ui.dialog.compose

import android.os.Parcelable
import app.dialogs2.ButtonVariant
import app.dialogs2.DialogSensitivity
import app.dialogs2.DialogType
import kotlinx.parcelize.Parcelize

/**
 * Base dialog configuration interface.
 * Declares the values shared by every dialog.
 */
sealed interface DialogConfiguration : Parcelable {
    /**
     * variables.
     *
     * Assets:
     * [mainImage]: Main Icon for view.
     * [mainImageSize]: Size for main icon.
     * [dismissIcon]: Dismiss icon for view (X). Optional.
     *
     * Texts:
     * [title]: Title for dialog. Optional.
     * [description]: Description for dialog. Optional.
     *
     * Other:
     * [dismissRequest]: dismissRequest for particular dialog, not required.
     */
    val mainImage: Int?
    val mainImageSize: MainImageSize
    /**
     * Subtypes may narrow these nullable values to non-null types. WarningDialog requires a
     * dismissIcon, so code holding a WarningDialog can use it without a null check. The other
     * variants leave it nullable and default it to null where they have defaults. The icon carries
     * its own onClick, which is separate from dismissRequest, so setting one does not supply the
     * other.
     */
    val dismissIcon: DismissIcon?
    val title: String?
    val description: String?
    val dismissRequest: (() -> Unit)?

    /**
     * Warning dialog. Used to display a warning message.
     *
     * Assets:
     * [mainImage]: Main Icon for view. Must be defined.
     * [mainImageSize]: Size for main icon.
     * [dismissIcon]: Dismiss icon for view (X). Must be defined.
     *
     * Texts:
     * [title]: Title for dialog. Must be defined.
     * [description]: Description for dialog. Optional.
     *
     * Actions:
     * [primaryAction]: Primary action for view, accepts data of type ([Action]). Must be defined.
     *
     * Other:
     * [dismissRequest]: dismissRequest for particular dialog, not required.
     */
    @Parcelize
    data class WarningDialog(
        override val title: String,
        override val description: String?,
        override val dismissIcon: DismissIcon,
        override val mainImage: Int,
        override val mainImageSize: MainImageSize,
        override val dismissRequest: (() -> Unit)?,
        val primaryAction: Action
    ) : DialogConfiguration, Parcelable

    /**
     * Confirmation dialog. Used to display a confirmation message.
     *
     * Assets:
     * [mainImage]: Main Icon for view. Must be defined.
     * [mainImageSize]: Size for main icon.
     * [dismissIcon]: Dismiss icon for view (X). Optional.
     *
     * Texts:
     * [title]: Title for dialog. Optional.
     * [description]: Description for dialog. Optional.
     *
     * Actions:
     * This view contains both actions.
     * [primaryAction]: Primary action for view, accepts data of type ([Action]). Must be defined.
     * [secondaryAction]: Secondary action for view, accepts data of type ([Action]). Must be defined.
     *
     * [actionOrientation]: Orientation for actions (primary and secondary).
     * [primaryActionType]: Type for primary action button.
     * [secondaryActionType]: Type for secondary action button.
     *
     * Other:
     * [dismissRequest]: DismissRequest for particular dialog, not required.
     */
    @Parcelize
    data class ConfirmationDialog(
        override val title: String? = null,
        override val description: String? = null,
        override val dismissIcon: DismissIcon? = null,
        override val mainImage: Int,
        override val mainImageSize: MainImageSize = MainImageSize(),
        override val dismissRequest: (() -> Unit)? = null,
        val actionOrientation: ButtonVariant = ButtonVariant.VERTICAL,
        val primaryActionType: DialogType = DialogType.SENSITIVE,
        val secondaryActionType: DialogSensitivity = DialogSensitivity.SIMPLE,
        val primaryAction: Action,
        val secondaryAction: Action
    ) : DialogConfiguration, Parcelable

    /**
     * Error dialog. Used to display an error message.
     *
     * Assets:
     * [mainImage]: Main Icon for view. Must be defined.
     * [mainImageSize]: Size for main icon.
     * [dismissIcon]: Dismiss icon for view (X). Optional.
     *
     * Texts:
     * [title]: Title for dialog. Must be defined.
     * [description]: Description for dialog. Optional.
     *
     * Actions:
     * [primaryAction]: Primary action for view, accepts data of type ([Action]). Must be defined.
     *
     * Other:
     * [dismissRequest]: DismissRequest for particular dialog, not required.
     */
    @Parcelize
    data class ErrorDialog(
        override val title: String,
        override val description: String? = null,
        override val dismissIcon: DismissIcon? = null,
        override val mainImage: Int,
        override val mainImageSize: MainImageSize = MainImageSize(),
        override val dismissRequest: (() -> Unit)? = null,
        val primaryAction: Action
    ) : DialogConfiguration, Parcelable

    /**
     * Simple dialog. Used to display a simple message.
     *
     * Assets:
     * [mainImage]: Main Icon for view. Must be defined.
     * [mainImageSize]: Size for main icon.
     * [dismissIcon]: Dismiss icon for view (X). Optional.
     *
     * Texts:
     * [title]: Title for dialog. Optional.
     * [description]: Description for dialog. Optional.
     *
     * Actions:
     * [primaryAction]: Primary action for view, accepts data of type ([Action]). Optional.
     *
     * Other:
     * [dismissRequest]: DismissRequest for particular dialog, not required.
     */
    @Parcelize
    data class SimpleDialog(
        override val title: String?,
        override val mainImage: Int,
        override val mainImageSize: MainImageSize = MainImageSize(),
        override val description: String? = null,
        override val dismissIcon: DismissIcon? = null,
        override val dismissRequest: (() -> Unit)? = null,
        val primaryAction: Action? = null
    ) : DialogConfiguration, Parcelable


    /**
     * Progress dialog.
     * The description must be defined; title, main image and primary action are optional.
     */
    @Parcelize
    data class ProgressDialog(
        override val description: String,
        override val title: String?,
        override val mainImage: Int?,
        override val mainImageSize: MainImageSize,
        override val dismissIcon: DismissIcon?,
        override val dismissRequest: (() -> Unit)?,
        val primaryAction: Action?
    ) : DialogConfiguration, Parcelable {

        /**
         * The primary constructor has no default arguments, so this is the short form when only a
         * description is needed. Title, mainImage, dismissIcon, dismissRequest and primaryAction
         * are all null. mainImageSize still gets the default MainImageSize(), which is 72 by 72,
         * even though there is no image to size. The mainImage value therefore cannot be used to
         * tell whether a size was chosen on purpose.
         */
        constructor(description: String) : this(
            description = description,
            title = null,
            mainImage = null,
            mainImageSize = MainImageSize(),
            dismissIcon = null,
            dismissRequest = null,
            primaryAction = null
        )
    }
}
