/*
 * Turns one ContentType into a list of DataContent entries by choosing a loader for that type from
 * the ContentRepository's data source or application repository. Media loaders run on the io
 * dispatcher, and each result then passes through ContentRepository.createContent, which drops
 * empty entries. Apps are mapped here instead, with their icon as the thumbnail.
 */
package app.share

import app.account.ContentType
import app.format.units.Capability
import app.media.MediaListMerger
import app.media.PicturesLoader
import app.media.VideosLoader
import com.zalrozo.migration.model.DataContent
import com.zalrozo.migration.model.DataContentThumbnail
import kotlinx.coroutines.withContext

class ContentListBuilder(val type: ContentType, val repository: ContentRepository, val items: List<Any?>) {
    // Loads the items of the given type; entries without a positive size are skipped
    suspend fun build(): List<DataContent> {
        val data = repository.dataSource
        // Used as an expression, the when must cover every ContentType, so a new type needs a
        // branch here.
        return when (type) {
            ContentType.APPS -> repository.applicationRepository.loadApplications(false).mapNotNull {
                if (it.getTotalSizeBytes() > 0) {
                    DataContent(it.label, it.getTotalSizeBytes(), it.packageName, DataContentThumbnail.Bitmap(it.icon), contentType = ContentType.APPS, capability = Capability.APPS)
                } else {
                    null
                }
            }

            ContentType.PICTURE -> withContext(data.dispatchers.io) { PicturesLoader(data).load() }.mapNotNull {
                ContentRepository.createContent(repository, it, type)
            }

            ContentType.VIDEO -> withContext(data.dispatchers.io) { VideosLoader(data).load() }.mapNotNull {
                ContentRepository.createContent(repository, it, type)
            }

            ContentType.AUDIO -> withContext(data.dispatchers.io) { MediaListMerger(data).merge() }.mapNotNull {
                ContentRepository.createContent(repository, it, type)
            }

            // Unlike the media branches, files load on the caller's context without switching
            // dispatcher.
            ContentType.FILES -> data.loadFiles().mapNotNull {
                ContentRepository.createContent(repository, it, type)
            }
        }
    }
}
