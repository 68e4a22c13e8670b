/*
 * Wraps the context's ContentResolver to probe a provider, count matching rows, or map each row to
 * a value, and closes every cursor it opens through use.
 */
package app.provider.resolver

import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.provider.gateway.ContentGateway

data class ContentResolverImpl(
    val context: Context,
) : ContentGateway {
    /**
     * Any exception gives false, and an acquired client is released at once.
     */
    fun isProviderAvailable(uri: Uri): Boolean = runCatching {
        context.contentResolver.acquireContentProviderClient(uri)?.also { client -> client.release() } != null
    }.getOrDefault(defaultValue = false)

    fun queryCount(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int? = context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use(Cursor::getCount)

    /**
     * Here selection comes before projection, and no selection arguments are passed. An empty
     * cursor gives an empty list; null comes only from a null cursor.
     */
    fun <T> queryList(
        uri: Uri,
        selection: String?,
        projection: Array<String>?,
        transform: (cursor: Cursor) -> T,
    ): ArrayList<T>? = context.contentResolver.query(uri, projection, selection, null, null)?.use { cursor ->
        cursor.moveToFirst().let { moved ->
            val results = arrayListOf<T>()
            if (moved) do {
                results.add(transform(cursor))
            } while (cursor.moveToNext())
            results
        }
    }
}
