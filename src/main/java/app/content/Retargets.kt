package app.content

// Names this package's callers import that are declared in another package.

typealias DataContent = com.zalrozo.migration.model.DataContent

/** ContentResolverImpl.queryList under the call-log sender's name: every row of [uri], read by [transform]. */
@Suppress("UNCHECKED_CAST")
fun <T> app.provider.resolver.ContentResolverImpl.queryContent(
    uri: android.net.Uri,
    projection: Array<String>? = null,
    selection: String? = null,
    transform: (android.database.Cursor) -> Any?,
): List<T>? = queryList(uri, selection, projection, transform) as List<T>?
