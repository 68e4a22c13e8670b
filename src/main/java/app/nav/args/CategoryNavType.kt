/*
 * Converts a Category for navigation: Parcelable storage in a Bundle or SavedStateHandle under a
 * key, and text form for routes. Text goes through the wrapped DefaultParcelableNavTypeSerializer.
 * A fixed sentinel string encodes null, and serializeValue and parseValue agree on it.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

class CategoryNavType(
    stringSerializer: DefaultParcelableNavTypeSerializer,
) : DestinationsNavType<Category?>() {

    val serializer: DestinationsNavTypeSerializer<*> = stringSerializer

    override fun get(bundle: Bundle, key: String) =
        bundle.getParcelable<Category>(key)

    override fun parseValue(value: String): Category? {
        return if (value == "\u0002null\u0003") null else {
            // A result from fromRouteString that is null or not a Category fails the non-null cast
            // below, so the sentinel is the only path to null.
            val parcelable: Parcelable? = (serializer as DefaultParcelableNavTypeSerializer).fromRouteString(value)
            parcelable as Category
        }
    }

    override fun put(bundle: Bundle, key: String, value: Category?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: Category?): String =
        if (value == null) "\u0002null\u0003" else (serializer as DefaultParcelableNavTypeSerializer).toRouteString(value)

    override fun get(savedStateHandle: SavedStateHandle, key: String): Category? = savedStateHandle.get<Category>(key)
}
