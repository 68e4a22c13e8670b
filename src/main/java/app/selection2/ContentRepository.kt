package app.selection2

import app.account.ContentType
import com.zalrozo.migration.model.DataContent

/**
 * The content chosen for a share, by content type: what has been confirmed ([selectedContent]) and
 * what is being picked on the selection screen ([tempContentCache]).
 */
interface ContentRepository {
    /** The session cache that holds both maps under their keys. */
    val cache: storage.TaskScheduler

    val selectedContent: Map<ContentType, List<DataContent>>

    /** The items of [contentType] being picked, each with whether it is selected. */
    fun getTempContent(contentType: ContentType): List<ContentItem>

    val tempContentCache: Map<ContentType, List<ContentItem>>

    /** Replaces the items of [contentType] being picked with [data]. */
    fun putTempContent(contentType: ContentType, data: List<ContentItem>)
}
