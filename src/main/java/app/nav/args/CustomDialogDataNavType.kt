package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import com.zalrozo.bookmarks.ui.ui.screens.common.dialog.CustomDialogData

class CustomDialogDataNavType(
    stringSerializer: tw.a_2,
) : sw.a_2<CustomDialogData?>() {

    val serializer: sw.b_2<*> = stringSerializer

    override fun a(bundle: Bundle, key: String) =
        bundle.getParcelable<CustomDialogData>(key)

    override fun c(value: String): CustomDialogData? {
        // The marker string means a null argument and bypasses the serializer entirely.
        return if (value == "\u0002null\u0003") null else {
            val parcelable: Parcelable? = (serializer as tw.a_2).a(value)
            // Throws if the serializer returns null or another Parcelable type.
            parcelable as CustomDialogData
        }
    }

    override fun e(bundle: Bundle, key: String, value: CustomDialogData?) =
        bundle.putParcelable(key, value)

}
