package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs

class AddLinkNavType(
    stringSerializer: tw.a_2,
) : sw.a_2<AddLinkNavArgs?>() {

    val serializer: sw.b_2<*> = stringSerializer

    override fun a(bundle: Bundle, key: String) =
        bundle.getParcelable<AddLinkNavArgs>(key)

    override fun c(value: String): AddLinkNavArgs? {
        // The marker string decodes to null without reaching the serializer.
        return if (value == "\u0002null\u0003") null else {
            val parcelable: Parcelable? = (serializer as tw.a_2).a(value)
            // Throws if the serializer returns null or a type other than AddLinkNavArgs.
            parcelable as AddLinkNavArgs
        }
    }

    override fun e(bundle: Bundle, key: String, value: AddLinkNavArgs?) =
        bundle.putParcelable(key, value)

}
