package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

class CategoryNavType(
    stringSerializer: tw.a_2,
) : sw.a_2<Category?>() {

    val serializer: sw.b_2<*> = stringSerializer

    override fun get(bundle: Bundle, key: String) =
        bundle.getParcelable<Category>(key)

    override fun parseValue(value: String): Category? {
        // The marker string maps to null here, skipping the serializer.
        return if (value == "\u0002null\u0003") null else {
            val parcelable: Parcelable? = (serializer as tw.a_2).fromRouteString(value)
            // A null or differently typed serializer result throws here.
            parcelable as Category
        }
    }

    override fun put(bundle: Bundle, key: String, value: Category?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: Category?): String =
        if (value == null) "\u0002null\u0003" else (serializer as tw.a_2).toRouteString(value)

    override fun get(savedStateHandle: SavedStateHandle, key: String): Category? = savedStateHandle.get<Category>(key)
}
