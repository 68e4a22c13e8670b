/*
 * Groups the media DAO, mappers, settings toggler and the similar- and duplicate-image
 * repositories. The k0_2 argument is exposed as mediaItemMapper under the MediaItemMapper type,
 * which only compiles because k0_2 is a subtype of it.
 */
package app.media7

import androidx.work.k0_2
import app.json.SupportHolder
import app.media.data.MediaDao
import app.media.duplicates.DuplicateMediaRepository
import app.media.mapper.MediaItemMapper
import app.media.similar.SimilarImageRepository
import settings.toggle.SettingsToggler

class MediaRepository(
    val mediaDao: MediaDao,
    mediaItemMapper: k0_2,
    val mediaTypeMapper: SupportHolder,
    val prefManager: SettingsToggler,
    val similarImages: SimilarImageRepository,
    val duplicateImages: DuplicateMediaRepository,
) {
    val mediaItemMapper: MediaItemMapper = mediaItemMapper
}
