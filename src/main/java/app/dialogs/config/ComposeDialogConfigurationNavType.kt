/*
 * Lets a nullable ComposeDialogConfiguration travel as a navigation argument. put and get store it
 * as a Parcelable in a Bundle, while parseValue rebuilds it from route text through the
 * ClassTypeInfo that typeInfo exposes.
 */
package app.dialogs.config

import android.os.Bundle
import app.navargs.BundleArgType
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import serialization.ClassTypeInfo

class ComposeDialogConfigurationNavType(
    private val stringSerializer: ClassTypeInfo
) : BundleArgType<ComposeDialogConfiguration?>() {

    /** How a configuration is written into a route, as [parseValue] reads it back. */
    val typeInfo: ClassTypeInfo
        get() = stringSerializer

    override fun put(
        bundle: android.os.Bundle,
        key: String,
        value: ComposeDialogConfiguration?
    ) {
        bundle.putParcelable(key, value)
    }

    override fun get(
        bundle: android.os.Bundle,
        key: String
    ): ComposeDialogConfiguration? {
        return  bundle.getParcelable(key)
    }

    override fun parseValue(value: String): ComposeDialogConfiguration? {
        // The marker string compared here means null. Any other text is deserialized and cast, so
        // a result of another type throws.
        return if (value == "\u0002null\u0003") null
        else stringSerializer.deserialize(value) as ComposeDialogConfiguration
    }
}
