/*
 * Passes a nullable ReceiverConnectionData between destinations. put and get parcel it into a
 * Bundle, and parseValue rebuilds it from a route string with stringSerializer.
 */
package app.dialogs.config

import android.os.Bundle
import app.navargs.BundleArgType
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import serialization.ClassTypeInfo

class ReceiverConnectionDataNavType(
    val stringSerializer: ClassTypeInfo
): BundleArgType<ReceiverConnectionData?>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: ReceiverConnectionData?
    ) {
        bundle.putParcelable(key, value)
    }

    override fun get(
        bundle: Bundle,
        key: String
    ): ReceiverConnectionData? {
        return  bundle.getParcelable(key)
    }

    override fun parseValue(value: String): ReceiverConnectionData? {
        // Text other than the null marker goes to stringSerializer, and the cast fails if another
        // type comes back.
        return if (value == "\u0002null\u0003") null
        else stringSerializer.deserialize(value) as ReceiverConnectionData
    }
}
