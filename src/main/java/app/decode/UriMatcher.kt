package app.decode

import android.net.Uri

/**
 * Tells whether a URI is of the kind this matcher handles.
 */
interface UriMatcher {
    fun matches(uri: Uri): Boolean
}
