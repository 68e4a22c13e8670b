package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs

class AddLinkNavType(
    stringSerializer: tw.a_2,
) : sw.a_2<AddLinkNavArgs?>() {

    val serializer: sw.b_2<*> = stringSerializer

    override fun get(bundle: Bundle, key: String) =
        bundle.getParcelable<AddLinkNavArgs>(key)

    override fun parseValue(value: String): AddLinkNavArgs? {
        // The marker string decodes to null without reaching the serializer.
        return if (value == "\u0002null\u0003") null else {
            val parcelable: Parcelable? = (serializer as tw.a_2).fromRouteString(value)
            // Throws if the serializer returns null or a type other than AddLinkNavArgs.
            parcelable as AddLinkNavArgs
        }
    }

    override fun put(bundle: Bundle, key: String, value: AddLinkNavArgs?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: AddLinkNavArgs?): String =
        if (value == null) "\u0002null\u0003" else (serializer as tw.a_2).toRouteString(value)

    override fun get(savedStateHandle: SavedStateHandle, key: String): AddLinkNavArgs? = savedStateHandle.get<AddLinkNavArgs>(key)
}
