/*
 * Converts CustomDialogData for navigation as a Parcelable in a Bundle or SavedStateHandle under a
 * key, or as a route string. Route strings use the wrapped DefaultParcelableNavTypeSerializer. A
 * fixed sentinel string marks null, and the same sentinel is written by serializeValue and matched
 * by parseValue.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.zalrozo.bookmarks.ui.ui.screens.common.dialog.CustomDialogData

class CustomDialogDataNavType(
    stringSerializer: DefaultParcelableNavTypeSerializer,
) : DestinationsNavType<CustomDialogData?>() {

    val serializer: DestinationsNavTypeSerializer<*> = stringSerializer

    override fun get(bundle: Bundle, key: String) =
        bundle.getParcelable<CustomDialogData>(key)

    override fun parseValue(value: String): CustomDialogData? {
        return if (value == "\u0002null\u0003") null else {
            // The non-null cast below throws when the decoded Parcelable is null or not
            // CustomDialogData, so null can only come from the sentinel.
            val parcelable: Parcelable? = (serializer as DefaultParcelableNavTypeSerializer).fromRouteString(value)
            parcelable as CustomDialogData
        }
    }

    override fun put(bundle: Bundle, key: String, value: CustomDialogData?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: CustomDialogData?): String =
        if (value == null) "\u0002null\u0003" else (serializer as DefaultParcelableNavTypeSerializer).toRouteString(value)

    override fun get(savedStateHandle: SavedStateHandle, key: String): CustomDialogData? = savedStateHandle.get<CustomDialogData>(key)
}
