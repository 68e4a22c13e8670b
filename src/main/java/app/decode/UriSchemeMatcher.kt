/*
 * Decides whether a URI has one of two shapes, chosen by kind.
 */
package app.decode

import android.content.ContentResolver
import android.net.Uri
import kotlin.text.startsWith

class UriSchemeMatcher(
    val kind: Int,
) : UriMatcher {
    // kind 1: file URIs outside android_asset; any other kind: android.resource URIs
    override fun matches(uri: Uri): Boolean = when (kind) {
        1 -> !(uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset") &&
            (uri.scheme == null || uri.scheme == "file") &&
            uri.path.orEmpty().startsWith('/') && uri.pathSegments.firstOrNull() != null
        else -> uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && uri.authority?.isNotBlank() == true && uri.pathSegments.size == 2
    }

}
