package com.zalrozo.common.ui.dialog.model

import android.os.Parcel
import android.os.Parcelable
import app.lookup.DialogStyle

/**
 * The configuration of an action dialog.
 *
 * @property title                   Title of the dialog.
 * @property description             Description/message of the dialog.
 * @property mainImage               Main image of the dialog.
 * @property primaryAction           The action associated with the primary button of the dialog.
 * @property requestKey              The key returned to the parent fragment/activity.
 * @property actionKey               The key in the parcel containing the resulting action.
 * @property secondaryAction         The action associated with the secondary button of the dialog.
 * @property extraDataKey            The key in the parcel containing some extra data.
 * @property style                   The style of the dialog. See [DialogStyle].
 * @property dismissIcon             The icon used for the dismiss button.
 */
class DialogConfiguration(
    val title: String,
    val description: String?,
    val mainImage: Int?,
    val primaryAction: Action,
    val requestKey: String,
    val actionKey: String,
    val secondaryAction: Action?,
    val extraDataKey: String?,
    val style: DialogStyle,
    val dismissIcon: Int?
) : Parcelable {

    // region - Interfaces & Objects

    /**
     * Represents the action value.
     * There is 2 different types:
     * - [NoAction] If the action is not specified.
     * - [ActionValue] Value containing a serializable action name.
     */
    sealed interface Action : Parcelable {

        /**
         * The object used when the action is not specified.
         */
        object NoAction : Action {
            override fun describeContents(): Int = 0
            /**
             * NoAction writes a single placeholder int, and NoActionCreator reads and discards
             * exactly one int. The two must change together, or every field read after it shifts.
             */
            override fun writeToParcel(p0: Parcel, p1: Int) = p0.writeInt(1)
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<NoAction> = NoActionCreator()
        }

        /**
         * Used to translate a string value into a custom action name.
         * @constructor Generates the value.
         * @param name The serializable name of the action.
         */
        @JvmInline
        value class ActionValue(val name: String) : Action {
            override fun describeContents(): Int = 0
            /**
             * Only the name is written. ActionValueCreator reads it back with readString()!!, so a
             * parcelled action name is never null.
             */
            override fun writeToParcel(p0: Parcel, p1: Int) = p0.writeString(name)
            @Suppress("unused")
            companion object {
                // Parcel finds the creator through a static CREATOR field. @JvmField exposes it as
                // that field instead of behind a getter.
                @JvmField
                val CREATOR: Parcelable.Creator<ActionValue> = ActionValueCreator()
            }
        }
    }

    // endregion

    // region - Constructors

    /**
     * Builds the configuration from action names.
     * A null action name is turned into [Action.NoAction].
     * @param title                      Title of the dialog.
     * @param description                Description/message of the dialog.
     * @param mainImage                  Main image of the dialog.
     * @param requestKey                 The key returned to the parent fragment/activity.
     * @param primaryActionName          The name of the action associated with the primary button of the dialog.
     * @param actionKey                  The key in the parcel containing the resulting action.
     * If this is not set, it uses the same key than the request key.
     * @param secondaryActionName        The name of the action associated with the secondary button of the dialog.
     * @param extraDataKey               The key in the parcel containing some extra data.
     * @param style                      The style of the dialog.
     * @param dismissIcon                The icon used for the dismiss button.
     */
    @Suppress("unused")
    constructor(
        title: String,
        description: String,
        mainImage: Int?,
        requestKey: String,
        primaryActionName: String?,
        actionKey: String = requestKey,
        secondaryActionName: String? = null,
        extraDataKey: String? = null,
        style: DialogStyle = DialogStyle.WHITE,
        dismissIcon: Int? = null
    ) : this(
        title = title,
        description = description,
        mainImage = mainImage,
        requestKey = requestKey,
        actionKey = actionKey,
        primaryAction = primaryActionName?.let { Action.ActionValue(it) } ?: Action.NoAction,
        secondaryAction = secondaryActionName?.let { Action.ActionValue(it) } ?: Action.NoAction,
        extraDataKey = extraDataKey,
        style = style,
        dismissIcon = dismissIcon
    )

    // endregion

    // region - Code

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier, and a null field counts as 0. Keep the
        // field set identical to equals so that equal configurations always hash equally.
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (mainImage?.hashCode() ?: 0)
        result = 31 * result + primaryAction.hashCode()
        result = 31 * result + requestKey.hashCode()
        result = 31 * result + actionKey.hashCode()
        result = 31 * result + (secondaryAction?.hashCode() ?: 0)
        result = 31 * result + (extraDataKey?.hashCode() ?: 0)
        result = 31 * result + style.hashCode()
        result = 31 * result + (dismissIcon?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0
    /**
     * Actions compare by value: two ActionValue instances are equal when their names match, and
     * NoAction is a single object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogConfiguration) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (mainImage != other.mainImage) return false
        if (primaryAction != other.primaryAction) return false
        if (requestKey != other.requestKey) return false
        if (actionKey != other.actionKey) return false
        if (secondaryAction != other.secondaryAction) return false
        if (extraDataKey != other.extraDataKey) return false
        if (style != other.style) return false
        if (dismissIcon != other.dismissIcon) return false

        return true
    }
    override fun toString(): String {
        return "DialogConfiguration(title=$title, description=$description, mainImage=$mainImage, primaryAction=$primaryAction, requestKey=$requestKey, actionKey=$actionKey, secondaryAction=$secondaryAction, extraDataKey=$extraDataKey, style=$style, dismissIcon=$dismissIcon)"
    }
    /**
     * The write order here is the parcel format. DialogConfigurationCreator reads the same fields
     * in exactly this order, so any added, removed or reordered field must be changed in both
     * places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        // writeString accepts null and readString returns it as null, so description and
        // extraDataKey keep their null value.
        writeString(description)
        // A leading 0/1 flag marks whether the nullable int follows
        if (mainImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(mainImage)
        }
        // writeParcelable stores the class name before the content, which lets the reader pick the
        // NoAction or ActionValue creator. A null secondaryAction is written as a null marker.
        writeParcelable(primaryAction, flags)
        writeString(requestKey)
        writeString(actionKey)
        writeParcelable(secondaryAction, flags)
        writeString(extraDataKey)
        // The style travels as its enum constant name and is restored with valueOf. A name with no
        // matching constant throws IllegalArgumentException on reading.
        writeString(style.name)
        // This uses the same 0/1 presence flag as mainImage.
        if (dismissIcon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(dismissIcon)
        }
    }

    // endregion

    companion object {

        // region - Attributs

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<DialogConfiguration> = DialogConfigurationCreator()

        // endregion
    }

}
