package androidx.compose.ui.platform

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * An app class that the build placed under this package name: the application context [a] as the
 * app's helpers hand it around (kind 1 for the Wi-Fi and device information helpers, kind 2 for the
 * MMS provider's tables).
 */
class b1_2(@JvmField val a: Context, @JvmField val kind: Int) {
    /** Queries [uri] with the provider's default projection and hands the cursor to [block]. */
    fun b(uri: Uri, block: (Cursor?) -> Unit) {
        a.contentResolver.query(uri, null, null, null, null).use(block)
    }

    /** Inserts [values] into [uri]; the new row's uri, or null when the provider refused it. */
    fun c(uri: Uri, values: ContentValues): Uri? = a.contentResolver.insert(uri, values)
}
