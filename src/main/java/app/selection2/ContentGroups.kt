package app.selection2

import app.account.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** One content type's items being picked: an entry of [ContentRepository.tempContentCache]. */
typealias ContentGroup = Map.Entry<ContentType, List<ContentItem>>

val ContentGroup.type: ContentType get() = key
val ContentGroup.files: List<ContentItem> get() = value
val ContentItem.isSelected: Boolean get() = selected

/** The items being picked, one group per content type. */
fun ContentRepository.getContentList(): List<ContentGroup> = tempContentCache.entries.toList()

/** The content list as a flow; the cache gives no notice of changes, so it emits the list once. */
val ContentRepository.contentListFlow: Flow<List<ContentGroup>> get() = flow { emit(getContentList()) }

/** Saves [items] as the confirmed content by type, as SelectedContentSaveLambda does. */
fun ContentRepository.putSelected(items: List<ContentItem>) = cache.put(
    "SELECTED_CONTENT_KEY", items.groupBy { it.dataContent.contentType }.mapValues { (_, c) -> c.map { it.dataContent } })

/** Forgets the items being picked, as InitSelectionJob does for a new session. */
fun ContentRepository.clearTempContent() = cache.remove("SELECTED_TEMP_CONTENT_CACHE_KEY")
