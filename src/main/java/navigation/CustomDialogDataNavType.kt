/*
 * Navigation argument type for CustomDialogData. In a Bundle the value is stored as a Parcelable
 * and read back with a cast, while the string form from a route is decoded through the given
 * ClassTypeInfo. The constructor argument is also exposed a second time through the typeInfo
 * getter.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import com.zalrozo.beam.clone.presentation.components.CustomDialogData
import app.navargs.BundleArgType
import app.navargs.Serializer
import serialization.ClassTypeInfo

class CustomDialogDataNavType(
    stringSerializer: ClassTypeInfo,
) : BundleArgType<CustomDialogData?>() {
    val stringSerializer: Serializer = stringSerializer

    /** The serializer of the route form, under the name createRoute reads it by. */
    val typeInfo: Serializer get() = stringSerializer

    override fun getBundleValue(
        bundle: Bundle,
        key: String
    ): CustomDialogData? {
        // A missing key comes back as null; a stored value of another class throws
        // ClassCastException.
        return bundle.getParcelable<Parcelable>(
            key
        ) as CustomDialogData?
    }
    // "\u0002null\u0003" is the serialized form of a null value
    override fun parseValue(
        value: String
    ): CustomDialogData? {
        // The null marker is checked before decoding, so fromString never receives it; any other
        // string is decoded and cast, and the cast throws if the result isn't CustomDialogData.
        val decode = if ( value == "\u0002null\u0003" ) null else {
            (stringSerializer as ClassTypeInfo).fromString(
                value
            ) as CustomDialogData
        }
        return decode
    }
    override fun putValue(
        bundle: Bundle,
        key: String,
        value: CustomDialogData?
    ) {
        // A null value is stored as is, so getBundleValue returns null for that key.
        bundle.putParcelable(
            key,
            value
        )
    }
}
