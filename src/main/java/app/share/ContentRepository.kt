/*
 * Bundles the media loader and application repository that ContentListBuilder reads, and offers
 * the shared mapping from a FileInfo to a DataContent.
 */
package app.share

import app.account.ContentType
import app.media.MediaFileLoader
import com.zalrozo.migration.model.DataContent
import com.zalrozo.migration.model.DataContentThumbnail
import core.ApplicationRepository
import dispatch.Dispatcher
import transfer.FileInfo

class ContentRepository(val dataSource: MediaFileLoader, private val dispatchers: Dispatcher, val applicationRepository: ApplicationRepository): ContentSource {
    companion object {
        fun createContent(instance: ContentRepository, it: FileInfo, type: ContentType): DataContent? {
            // A file of size 0 yields null, which mapNotNull in the builder then drops; the path
            // doubles as the thumbnail source.
            return if (it.size > 0) {
                DataContent(
                    it.name, it.size, it.path, DataContentThumbnail.Path(it.path), type, capability = it.capability
                )
            } else {
                null
            }
        }
    }
}
