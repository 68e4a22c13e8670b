/*
 * Navigation argument type for SenderTransferringDataScreenArgs. It stores the value in a Bundle
 * as a Parcelable and casts it back on read, and it decodes route strings with the given
 * ClassTypeInfo, returning null for the null marker.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenArgs
import app.navargs.BundleArgType
import app.navargs.Serializer
import serialization.ClassTypeInfo

class SenderTransferringDataNavType(
    stringSerializer: ClassTypeInfo,
) : BundleArgType<SenderTransferringDataScreenArgs?>() {
    val stringSerializer: Serializer = stringSerializer

    override fun getBundleValue(
        bundle: Bundle,
        key: String
    ): SenderTransferringDataScreenArgs? {
        // The cast lets an absent key yield null, but it throws ClassCastException if the key
        // holds a Parcelable of another class.
        return bundle.getParcelable<Parcelable>(
            key
        ) as SenderTransferringDataScreenArgs?
    }
    // "\u0002null\u0003" is the serialized form of a null value
    override fun parseValue(
        value: String
    ): SenderTransferringDataScreenArgs? {
        // Only an exact match with the marker gives null; any other string goes to fromString, and
        // the cast throws if that doesn't produce SenderTransferringDataScreenArgs.
        val decode = if ( value == "\u0002null\u0003" ) null else {
            (stringSerializer as ClassTypeInfo).fromString(
                value
            ) as SenderTransferringDataScreenArgs
        }
        return decode
    }
    override fun putValue(
        bundle: Bundle,
        key: String,
        value: SenderTransferringDataScreenArgs?
    ) {
        // Null is written unchanged, so reading the key back yields null.
        bundle.putParcelable(
            key,
            value
        )
    }
}
