/*
 * Maps a nullable MediaType to navigation arguments. It is put into and read from a Bundle as a
 * Parcelable, and rebuilt from text with the injected StringSerializer.
 */
package app.bundle

import android.os.Bundle
import app.navargs.BundleArgType
import app.navargs.Serializer
import app.navargs.serializer.StringSerializer
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

class MediaTypeArgType(stringSerializer: StringSerializer) : BundleArgType<MediaType?>() {
    val serializer: Serializer = stringSerializer

    override fun getBundleValue(bundle: Bundle, key: String): MediaType? {
        return bundle.getParcelable(key)
    }

    override fun putValue(bundle: Bundle, key: String, value: MediaType?) {
        // A null value is passed straight to putParcelable, so getBundleValue later returns null
        // for that key.
        bundle.putParcelable(key, value)
    }

    override fun fromString(value: String): MediaType? {
        if (value == "\u0002null\u0003") return null
        return (serializer as StringSerializer).deserializeValue(value) as MediaType
    }
}
