/*
 * Carries a nullable CustomDialogData as a navigation argument. It is held in a Bundle as a
 * Parcelable and parsed from route text with the injected ClassTypeInfo.
 */
package app.dialogs.config

import android.os.Bundle
import app.navargs.BundleArgType
import com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData
import serialization.ClassTypeInfo

class CustomDialogDataNavType(
    private val stringSerializer: ClassTypeInfo
): BundleArgType<CustomDialogData?>() {

    /** The serializer that writes the dialog data into a route (parseValue reads it back). */
    val serializer: ClassTypeInfo get() = stringSerializer

    override fun put(bundle: Bundle, key: String, value: CustomDialogData?) {
        bundle.putParcelable(key, value)
    }

    override fun get(bundle: Bundle, key: String): CustomDialogData? {
        return  bundle.getParcelable(key)
    }

    override fun parseValue(value: String): CustomDialogData? {
        // Only the exact marker string gives null. Everything else must deserialize to
        // CustomDialogData, or the cast throws.
        return if (value == "\u0002null\u0003") null else stringSerializer.deserialize(value) as CustomDialogData
    }
}
