/*
 * Keeps selected content and a per-type temporary content map in a key-value store under two fixed
 * keys. A missing stored map is read as empty.
 */
package app.selection2

import app.account.ContentType
import com.zalrozo.migration.model.DataContent
import storage.TaskScheduler

class SelectionCache internal constructor(override val cache: TaskScheduler) : ContentRepository {
    override val selectedContent: Map<ContentType, List<DataContent>>
        get() = cache.getValue<Map<ContentType, List<DataContent>>>("SELECTED_CONTENT_KEY")
            ?: emptyMap()

    /**
     * Returns an empty list both when no temporary map is stored and when the map has no entry for
     * this type.
     */
    override fun getTempContent(contentType: ContentType): List<ContentItem> =
        (cache.getValue<Map<ContentType, List<ContentItem>>>("SELECTED_TEMP_CONTENT_CACHE_KEY")
            ?: emptyMap())[contentType] ?: emptyList()

    override val tempContentCache: Map<ContentType, List<ContentItem>>
        get() = cache.getValue<Map<ContentType, List<ContentItem>>>("SELECTED_TEMP_CONTENT_CACHE_KEY")
            ?: emptyMap()

    /**
     * The stored map is copied into a mutable one, and this type's list is replaced rather than
     * appended to. The whole map is then written back, so entries for other types are kept.
     */
    override fun putTempContent(contentType: ContentType, data: List<ContentItem>) {
        val tempContentCache: MutableMap<ContentType, List<ContentItem>> =
            (cache.getValue<Map<ContentType, List<ContentItem>>>("SELECTED_TEMP_CONTENT_CACHE_KEY")
                ?: emptyMap()).toMutableMap()
        tempContentCache[contentType] = data
        cache.setValue("SELECTED_TEMP_CONTENT_CACHE_KEY", tempContentCache)
    }
}
