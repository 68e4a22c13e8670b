/*
 * Converts AddCategoryNavArgs for navigation into three forms: Bundle entries, SavedStateHandle
 * entries and route strings. Bundle and SavedStateHandle values are stored as Parcelables under
 * the given key. Route strings go through the wrapped DefaultParcelableNavTypeSerializer, with one
 * fixed sentinel string standing for null. serializeValue and parseValue must therefore use the
 * same sentinel.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs

class AddCategoryNavType(
    stringSerializer: DefaultParcelableNavTypeSerializer,
) : DestinationsNavType<AddCategoryNavArgs?>() {

    val serializer: DestinationsNavTypeSerializer<*> = stringSerializer

    override fun get(bundle: Bundle, key: String) =
        bundle.getParcelable<AddCategoryNavArgs>(key)

    override fun parseValue(value: String): AddCategoryNavArgs? {
        return if (value == "\u0002null\u0003") null else {
            // fromRouteString yields a plain Parcelable; the cast to the non-null type throws on
            // null or a different class, so only the sentinel produces null.
            val parcelable: Parcelable? = (serializer as DefaultParcelableNavTypeSerializer).fromRouteString(value)
            parcelable as AddCategoryNavArgs
        }
    }

    override fun put(bundle: Bundle, key: String, value: AddCategoryNavArgs?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: AddCategoryNavArgs?): String =
        if (value == null) "\u0002null\u0003" else (serializer as DefaultParcelableNavTypeSerializer).toRouteString(value)

    override fun get(savedStateHandle: SavedStateHandle, key: String): AddCategoryNavArgs? = savedStateHandle.get<AddCategoryNavArgs>(key)
}
