/*
 * Lets SenderTransferScreenArgs, or null, be a navigation argument. Bundle storage uses the
 * Parcelable form, and stringSerializer turns route strings back into the arguments.
 */
package app.dialogs.config

import android.os.Bundle
import app.navargs.BundleArgType
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs
import serialization.ClassTypeInfo

class SenderTransferScreenArgsNavType(
    val stringSerializer: ClassTypeInfo
): BundleArgType<SenderTransferScreenArgs?>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: SenderTransferScreenArgs?
    ) {
        bundle.putParcelable(key, value)
    }

    override fun get(
        bundle: Bundle,
        key: String
    ): SenderTransferScreenArgs? {
        return  bundle.getParcelable(key)
    }

    override fun parseValue(value: String): SenderTransferScreenArgs? {
        // Matching the marker string exactly is the only way to get null here. A deserialized
        // value of another type fails the cast.
        return if (value == "\u0002null\u0003") null
        else stringSerializer.deserialize(value) as SenderTransferScreenArgs
    }
}
