/*
 * Moves a ComposeDialogConfiguration through navigation arguments: get and put store it in a
 * Bundle as a Parcelable under the key, while deserialize rebuilds it from a string through the
 * injected Serializer.
 */
package dialog.state

import android.os.Bundle
import app.navargs.BundleArgType
import app.navargs.Serializer
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration

class ComposeDialogConfigSerializer(
    private val stringSerializer: Serializer
) : BundleArgType<ComposeDialogConfiguration?>() {
    override fun get(bundle: Bundle, key: String): ComposeDialogConfiguration? {
        return bundle.getParcelable(key)
    }

    override fun deserialize(value: String): ComposeDialogConfiguration? {
        // A value wrapped in control characters marks a serialized null.
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // Any string other than the null marker must decode to this type, or the cast throws
            // ClassCastException.
            stringSerializer.fromString(value) as ComposeDialogConfiguration
        }
    }

    override fun put(bundle: Bundle, key: String, value: ComposeDialogConfiguration?) {
        bundle.putParcelable(key, value)
    }

}
