/*
 * Acts as a factory function: each invoke builds a new object chosen by index, with no caching,
 * unlike the Lazy members of ServiceContainer. Most cases wrap the container's mediaDao. The
 * MediaDeleter and StorageRepository cases share the container's lazily created AppPreferences,
 * while index 15 builds a separate AppPreferences from the context. The result is typed Any, so
 * callers must cast it to the type their index produces.
 */
package app.media.di

import app.media.album.AlbumRepository
import `in`.MediaDeleter
import app.media.duplicates.DuplicateMediaRepository
import app.media.folder.FolderRepository
import app.media.list.MediaListRepository
import app.media.local.MediaLocalSource
import app.media.playlist.PlaylistRepository
import app.flow.collect.MediaQueryRepository
import app.media.repository.MediaRepository
import app.media.source.AppPreferences
import app.media2.MediaSourceContext
import app.media.statistics.StatisticsRepository
import app.storage2.StorageRepository
import app.media.trash.TrashRepository
import app.sync.CloudSyncService

class ServiceProvider(
    private val container: ServiceContainer,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Indices 0 to 17 each map to one type; any other value, negative ones included, yields a
        // StatisticsRepository.
        return when (index) {
            0 -> MediaRepository(
                container.mediaDao
            )

            1 -> MediaLocalSource(
                container.mediaDao
            )

            2 -> CloudSyncService(
                container.mediaDao
            )

            3 -> MediaDeleter(
                container.mediaDao,
                container.appPreferences.value
            )

            4 -> DuplicateMediaRepository(
                container.mediaDao
            )

            5 -> PlaylistRepository(
                container.mediaDao
            )

            6 -> MediaSourceContext(
                container.context
            )

            // The integer passed here is not the index: index 7 passes 0, and indices 8, 13, 16
            // and 17 pass 1, 2, 3 and 4.
            7 -> MediaQueryRepository(
                container.mediaDao, 0
            )

            8 -> MediaQueryRepository(
                container.mediaDao, 1
            )

            9 -> AlbumRepository(
                container.mediaDao
            )

            10 -> StorageRepository(
                container.appPreferences.value
            )

            11 -> FolderRepository(
                container.mediaDao
            )

            12 -> TrashRepository(
                container.mediaDao
            )

            13 -> MediaQueryRepository(
                container.mediaDao, 2
            )

            14 -> MediaListRepository(
                container.mediaDao
            )

            15 -> AppPreferences(
                container.context
            )

            16 -> MediaQueryRepository(
                container.mediaDao, 3
            )

            17 -> MediaQueryRepository(
                container.mediaDao, 4
            )

            else -> StatisticsRepository(
                container.mediaDao
            )
        }
    }
}
