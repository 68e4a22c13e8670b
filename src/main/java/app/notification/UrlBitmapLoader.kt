package app.notification

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

class UrlBitmapLoader(private val url: String) {
    // Any failure while downloading or decoding yields null.
    suspend fun load(): Bitmap? = runCatching {
        // A malformed URL also throws here, so runCatching turns it into null.
        val url = URL(url)
        url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
}
