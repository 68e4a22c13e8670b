package app.encoding

import android.util.Base64

/** Binary data kept as text, e.g. a thumbnail in a media row. */
object DataDetails {
    /** The bytes as one line of Base64. */
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
