/*
 * Converts AddLinkNavArgs for navigation through Bundle, SavedStateHandle and route-string forms.
 * Route strings are encoded and decoded by the wrapped DefaultParcelableNavTypeSerializer. A fixed
 * sentinel string stands for a null argument, so serializeValue writes the same sentinel that
 * parseValue checks for.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs

class AddLinkNavType(
    stringSerializer: DefaultParcelableNavTypeSerializer,
) : DestinationsNavType<AddLinkNavArgs?>() {

    val serializer: DestinationsNavTypeSerializer<*> = stringSerializer

    override fun get(bundle: Bundle, key: String) =
        bundle.getParcelable<AddLinkNavArgs>(key)

    override fun parseValue(value: String): AddLinkNavArgs? {
        return if (value == "\u0002null\u0003") null else {
            // The decoded Parcelable is cast to the non-null type, so a null or foreign result
            // throws here instead of becoming null; null comes only from the sentinel.
            val parcelable: Parcelable? = (serializer as DefaultParcelableNavTypeSerializer).fromRouteString(value)
            parcelable as AddLinkNavArgs
        }
    }

    override fun put(bundle: Bundle, key: String, value: AddLinkNavArgs?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: AddLinkNavArgs?): String =
        if (value == null) "\u0002null\u0003" else (serializer as DefaultParcelableNavTypeSerializer).toRouteString(value)

    override fun get(savedStateHandle: SavedStateHandle, key: String): AddLinkNavArgs? = savedStateHandle.get<AddLinkNavArgs>(key)
}
