/*
 * Converts a ComposeDialogConfiguration for navigation through three forms: a Bundle entry, a
 * SavedStateHandle entry and a route string. Bundle and handle values are stored as Parcelables
 * under the key. Route strings are produced and parsed by the wrapped
 * DefaultParcelableNavTypeSerializer. A fixed sentinel string stands for null on both sides.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration

class ComposeDialogConfigNavType(
    stringSerializer: DefaultParcelableNavTypeSerializer,
) : DestinationsNavType<ComposeDialogConfiguration?>() {

    val serializer: DestinationsNavTypeSerializer<*> = stringSerializer

    override fun get(bundle: Bundle, key: String) =
        bundle.getParcelable<ComposeDialogConfiguration>(key)

    override fun parseValue(value: String): ComposeDialogConfiguration? {
        return if (value == "\u0002null\u0003") null else {
            // The serializer returns a Parcelable; the non-null cast throws if it is null or
            // another type, so parsing yields null only for the sentinel.
            val parcelable: Parcelable? = (serializer as DefaultParcelableNavTypeSerializer).fromRouteString(value)
            parcelable as ComposeDialogConfiguration
        }
    }

    override fun put(bundle: Bundle, key: String, value: ComposeDialogConfiguration?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: ComposeDialogConfiguration?): String =
        if (value == null) "\u0002null\u0003" else (serializer as DefaultParcelableNavTypeSerializer).toRouteString(value)

    override fun get(savedStateHandle: SavedStateHandle, key: String): ComposeDialogConfiguration? = savedStateHandle.get<ComposeDialogConfiguration>(key)
}
