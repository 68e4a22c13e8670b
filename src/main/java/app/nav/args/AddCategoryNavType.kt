package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs

class AddCategoryNavType(
    stringSerializer: tw.a_2,
) : sw.a_2<AddCategoryNavArgs?>() {

    val serializer: sw.b_2<*> = stringSerializer

    override fun a(bundle: Bundle, key: String) =
        bundle.getParcelable<AddCategoryNavArgs>(key)

    override fun c(value: String): AddCategoryNavArgs? {
        // The marker string stands for a null argument and is never passed to the serializer.
        return if (value == "\u0002null\u0003") null else {
            val parcelable: Parcelable? = (serializer as tw.a_2).a(value)
            // Throws if the serializer returns null or any other type.
            parcelable as AddCategoryNavArgs
        }
    }

    override fun e(bundle: Bundle, key: String, value: AddCategoryNavArgs?) =
        bundle.putParcelable(key, value)

}
