/*
 * Describes five kinds of Compose dialog as a sealed family of Parcelable configurations, so a
 * caller can pass one config and branch exhaustively on its kind. Each variant writes itself field
 * by field. Nested actions and MainImageSize write their own fields inline with no class marker,
 * enum fields go out as their names, and callbacks go out as Serializable. An optional nested
 * value is preceded by an int flag, 0 for absent and 1 for present, so each variant's creator has
 * to read back the exact same sequence.
 */
package com.zalrozo.common.ui.dialog.compose

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.dialogs2.ButtonVariant
import app.dialogs2.DialogSensitivity
import app.dialogs2.DialogType
import java.io.Serializable

public sealed interface ComposeDialogConfiguration : Parcelable {
    /**
     * This is the only variant with constructor defaults, so callers may pass just the action,
     * title and image, and the close action is optional here.
     */
    public data class ErrorDialog(
        public val primaryAction: ComposeAction,
        public val title: String,
        public val description: String? = null,
        @DrawableRes public val mainImage: Int,
        public val mainImageSize: MainImageSize = MainImageSize(),
        public val dismissRequest: (() -> Unit)? = null,
        public val composeDialogCloseAction: ComposeDialogCloseAction? = null,
    ) : ComposeDialogConfiguration {
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<ErrorDialog> = ComposeErrorDialogCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The action is written inline through its own writeToParcel rather than
            // writeParcelable, so no class name precedes it and the creator must read a
            // ComposeAction's fields directly at this point.
            primaryAction.writeToParcel(out, flags)
            out.writeString(title)
            out.writeString(description)
            out.writeInt(mainImage)
            mainImageSize.writeToParcel(out, flags)
            // A null callback passes the nullable cast and is written as a null Serializable.
            out.writeSerializable(dismissRequest as Serializable?)
            // A null close action writes just the int 0, while a present one writes 1 followed by
            // its icon, key and result.
            if(composeDialogCloseAction == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                composeDialogCloseAction.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * The layout matches ErrorDialog except that the close action is required and is written
     * without a leading flag, so the two streams are not interchangeable.
     */
    public data class WarningDialog(
        public val primaryAction: ComposeAction,
        public val title: String,
        public val description: String?,
        @DrawableRes public val mainImage: Int,
        public val mainImageSize: MainImageSize,
        public val dismissRequest: (() -> Unit)?,
        public val composeDialogCloseAction: ComposeDialogCloseAction,
    ) : ComposeDialogConfiguration {
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<WarningDialog> = ComposeWarningDialogCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            primaryAction.writeToParcel(out, flags)
            out.writeString(title)
            out.writeString(description)
            out.writeInt(mainImage)
            mainImageSize.writeToParcel(out, flags)
            out.writeSerializable(dismissRequest as Serializable?)
            composeDialogCloseAction.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * This variant has no primary action, writes a required description first, and makes the image
     * id itself optional.
     */
    public data class ComposeProgressDialog(
        public val description: String,
        public val title: String?,
        @DrawableRes public val mainImage: Int?,
        public val dismissRequest: (() -> Unit)?,
        public val mainImageSize: MainImageSize,
        public val composeDialogCloseAction: ComposeDialogCloseAction?,
    ) : ComposeDialogConfiguration {
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<ComposeProgressDialog> = ComposeProgressDialogCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(description)
            out.writeString(title)
            // The nullable image gets its own flag: null writes the single int 0, and an id writes
            // 1 and then the id, so a reader can tell a missing image from any id value.
            if(mainImage == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(mainImage)
            }
            // Here the callback comes before mainImageSize, the reverse of the other variants, so
            // this creator's read order must match it.
            out.writeSerializable(dismissRequest as Serializable?)
            mainImageSize.writeToParcel(out, flags)
            if(composeDialogCloseAction == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                composeDialogCloseAction.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Adds a second action and three enum settings, each written as its constant name so that the
     * reader can restore it with valueOf.
     */
    public data class ConfirmationDialog(
        public val primaryAction: ComposeAction,
        public val secondaryAction: ComposeAction,
        public val actionOrientation: ButtonVariant,
        public val primaryActionType: DialogType,
        public val secondaryActionType: DialogSensitivity,
        public val title: String,
        public val description: String?,
        @DrawableRes public val mainImage: Int,
        public val mainImageSize: MainImageSize,
        public val dismissRequest: (() -> Unit)?,
        public val composeDialogCloseAction: ComposeDialogCloseAction?,
    ) : ComposeDialogConfiguration {
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<ConfirmationDialog> = ComposeConfirmationDialogCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            primaryAction.writeToParcel(out, flags)
            secondaryAction.writeToParcel(out, flags)
            // Writing names rather than ordinals keeps the stream readable if enum constants are
            // reordered, but renaming a constant breaks reading.
            out.writeString(actionOrientation.name)
            out.writeString(primaryActionType.name)
            out.writeString(secondaryActionType.name)
            out.writeString(title)
            out.writeString(description)
            out.writeInt(mainImage)
            mainImageSize.writeToParcel(out, flags)
            out.writeSerializable(dismissRequest as Serializable?)
            if(composeDialogCloseAction == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                composeDialogCloseAction.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * This is the most permissive variant: the action, title and description may all be null, and
     * only the image id is required.
     */
    public data class SimpleDialog(
        public val primaryAction: ComposeAction?,
        public val title: String?,
        public val description: String?,
        @DrawableRes public val mainImage: Int,
        public val mainImageSize: MainImageSize,
        public val dismissRequest: (() -> Unit)?,
        public val composeDialogCloseAction: ComposeDialogCloseAction?,
    ) : ComposeDialogConfiguration {
        /**
         * The shortcut constructor supplies a default MainImageSize() and no dismiss callback or
         * close action, so SimpleDialog(null, "Saved", null, id) writes 0 for both flags.
         */
        public constructor(primaryAction: ComposeAction?, title: String?, description: String?, @DrawableRes mainImage: Int) : this(
            primaryAction,
            title,
            description,
            mainImage,
            MainImageSize(),
            null,
            null,
        )

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SimpleDialog> = ComposeSimpleDialogCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The optional action gets a flag like the close action does, so a dialog with no
            // button starts its stream with 0.
            if(primaryAction == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                primaryAction.writeToParcel(out, flags)
            }
            out.writeString(title)
            out.writeString(description)
            out.writeInt(mainImage)
            mainImageSize.writeToParcel(out, flags)
            out.writeSerializable(dismissRequest as Serializable?)
            if(composeDialogCloseAction == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                composeDialogCloseAction.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
