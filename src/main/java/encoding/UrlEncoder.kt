package encoding

import android.net.Uri

/** Encodes values so they can stand as one segment of a navigation route. */
object UrlEncoder {
    fun encode(value: String): String = Uri.encode(value)
}
