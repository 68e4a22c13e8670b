package app.contacts6

import android.content.Context
import android.net.Uri

/** Reads the device's contacts provider. */
class ContactsRepository(private val context: Context) {

    /** How many rows [uri] holds; null when the provider cannot be queried. */
    fun queryCount(uri: Uri): Int? =
        context.contentResolver.query(uri, null, null, null, null)?.use { it.count }
}
