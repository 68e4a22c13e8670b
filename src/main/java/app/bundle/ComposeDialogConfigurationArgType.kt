/*
 * Bridges a nullable ComposeDialogConfiguration into navigation arguments. Bundles hold it as a
 * Parcelable under the given key, and its string form is parsed by the injected StringSerializer.
 */
package app.bundle

import android.os.Bundle
import app.navargs.BundleArgType
import app.navargs.Serializer
import app.navargs.serializer.StringSerializer
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration

class ComposeDialogConfigurationArgType(stringSerializer: StringSerializer) :
    BundleArgType<ComposeDialogConfiguration?>() {
    val serializer: Serializer = stringSerializer

    override fun getBundleValue(bundle: Bundle, key: String): ComposeDialogConfiguration? {
        return bundle.getParcelable(key)
    }

    override fun putValue(bundle: Bundle, key: String, value: ComposeDialogConfiguration?) {
        bundle.putParcelable(key, value)
    }

    override fun fromString(value: String): ComposeDialogConfiguration? {
        // The null sentinel is matched first, so a null argument never reaches the serializer or
        // the non-null cast below.
        if (value == "\u0002null\u0003") return null
        return (serializer as StringSerializer).deserializeValue(value) as ComposeDialogConfiguration
    }
}
