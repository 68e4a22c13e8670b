/*
 * Applies the same bundle and string handling to a nullable MediaEntity: Parcelable storage under
 * the key, and parsing from text through the serializer.
 */
package app.bundle

import android.os.Bundle
import app.navargs.BundleArgType
import app.navargs.Serializer
import app.navargs.serializer.StringSerializer
import com.zalrozo.storage.engine.api.old.model.MediaEntity

class MediaEntityArgType(stringSerializer: StringSerializer) : BundleArgType<MediaEntity?>() {
    val serializer: Serializer = stringSerializer

    override fun getBundleValue(bundle: Bundle, key: String): MediaEntity? {
        return bundle.getParcelable(key)
    }

    override fun putValue(bundle: Bundle, key: String, value: MediaEntity?) {
        bundle.putParcelable(key, value)
    }

    override fun fromString(value: String): MediaEntity? {
        // Only this exact sentinel yields null; every other string is handed to deserializeValue
        // and then cast.
        if (value == "\u0002null\u0003") return null
        return (serializer as StringSerializer).deserializeValue(value) as MediaEntity
    }
}
