/*
 * Carries a nullable CustomDialogData as a navigation argument. Bundles store it as a Parcelable,
 * and its string form is parsed through the injected StringSerializer.
 */
package app.bundle

import android.os.Bundle
import app.navargs.BundleArgType
import app.navargs.Serializer
import app.navargs.serializer.StringSerializer
import com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData

class CustomDialogDataArgType(stringSerializer: StringSerializer) : BundleArgType<CustomDialogData?>() {
    val serializer: Serializer = stringSerializer

    override fun getBundleValue(bundle: Bundle, key: String): CustomDialogData? {
        return bundle.getParcelable(key)
    }

    override fun putValue(bundle: Bundle, key: String, value: CustomDialogData?) {
        bundle.putParcelable(key, value)
    }

    override fun fromString(value: String): CustomDialogData? {
        if (value == "\u0002null\u0003") return null
        // The serializer field is typed as Serializer, so it is cast back to StringSerializer
        // before parsing, and the result is then cast to the argument type.
        return (serializer as StringSerializer).deserializeValue(value) as CustomDialogData
    }
}
