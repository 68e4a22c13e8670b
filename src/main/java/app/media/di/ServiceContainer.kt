/*
 * Holds the media DAO, a thumbnail writer, a settings toggler and a Context, and hands out
 * repositories and services built from them. Most members are Kotlin Lazy values that are created
 * on first read and then reused for this container, using the default synchronized mode. Members
 * that need AppPreferences read appPreferences.value, so the first use of any of them also creates
 * it. uploadMedia and removeMedia send deletions to the MediaDeleter held in uploadManager.
 */
package app.media.di

import kotlinx.coroutines.flow.first
import android.content.Context
import app.media.album.AlbumRepository
import app.media.data.MediaDao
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
import app.mediathumb.MediaThumbnailWriter
import app.mediathumb.ThumbnailProcessor
import app.sync.CloudSyncService
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import settings.toggle.SettingsToggler

class ServiceContainer(
    val mediaDao: MediaDao,
    mediaProcessing: MediaThumbnailWriter,
    val prefManager: SettingsToggler,
    val context: Context
) {
    /**
     * The writer is exposed only through the ThumbnailProcessor type, so callers see only that
     * type's members.
     */
    val mediaProcessing: ThumbnailProcessor = mediaProcessing

    val appPreferences: Lazy<AppPreferences> = lazy { AppPreferences(context) }

    val mediaRepository: Lazy<MediaRepository> = lazy { MediaRepository(mediaDao) }

    val mediaLocalSource: Lazy<MediaLocalSource> = lazy { MediaLocalSource(mediaDao) }

    val albumRepository: Lazy<AlbumRepository> = lazy { AlbumRepository(mediaDao) }

    /**
     * One instance backs tagRepository and both duplicate getters below, and the first read of any
     * of them creates it.
     */
    val tagRepository: Lazy<DuplicateMediaRepository> = lazy { DuplicateMediaRepository(mediaDao) }

    /** The duplicate images' repository, under the name the media group screen reads it by. */
    val duplicateMediaRepository: DuplicateMediaRepository
        get() = tagRepository.value

    /** The duplicate videos' repository (the media group screen's), the duplicate images' one. */
    val duplicateVideoRepository: DuplicateMediaRepository
        get() = tagRepository.value

    /** The similar and the related images' repository of the media group screen. */
    val similarMediaRepository: app.media.similar.SimilarImageRepository by lazy { app.media.similar.SimilarImageRepository(mediaDao) }

    /**
     * similarMediaRepository is a delegated lazy, so this getter returns that same instance
     * directly rather than a Lazy wrapper.
     */
    val relatedMediaRepository: app.media.similar.SimilarImageRepository
        get() = similarMediaRepository

    val playlistRepository: Lazy<PlaylistRepository> = lazy { PlaylistRepository(mediaDao) }

    val folderRepository: Lazy<FolderRepository> = lazy { FolderRepository(mediaDao) }

    val searchRepository: Lazy<MediaListRepository> = lazy { MediaListRepository(mediaDao) }

    /**
     * Each of the five MediaQueryRepository properties gets its own instance with a different
     * integer; ServiceProvider builds the same pairs at indices 7 (0), 8 (1), 13 (2), 16 (3) and
     * 17 (4).
     */
    val recentMedia: Lazy<MediaQueryRepository> =
        lazy { MediaQueryRepository(mediaDao, 0) }

    val favoriteMedia: Lazy<MediaQueryRepository> =
        lazy { MediaQueryRepository(mediaDao, 3) }

    val sortedMedia: Lazy<MediaQueryRepository> =
        lazy { MediaQueryRepository(mediaDao, 2) }

    val hiddenMedia: Lazy<MediaQueryRepository> =
        lazy { MediaQueryRepository(mediaDao, 1) }

    val archivedMedia: Lazy<MediaQueryRepository> =
        lazy { MediaQueryRepository(mediaDao, 4) }

    val statisticsRepository: Lazy<StatisticsRepository> = lazy { StatisticsRepository(mediaDao) }

    val trashRepository: Lazy<TrashRepository> = lazy { TrashRepository(mediaDao) }

    val syncScheduler: Lazy<StorageRepository> =
        lazy { StorageRepository(appPreferences.value) }

    val cloudSync: Lazy<CloudSyncService> = lazy { CloudSyncService(mediaDao) }

    val uploadManager: Lazy<MediaDeleter> =
        lazy { MediaDeleter(mediaDao, appPreferences.value) }

    val fileStorage: Lazy<MediaSourceContext> =
        lazy { MediaSourceContext(context) }

    /**
     * Passes entities to MediaDeleter.deleteMedia; the first call creates the deleter and
     * AppPreferences.
     */
    suspend fun uploadMedia(entities: List<MediaEntity>) {
        uploadManager.value.deleteMedia(entities)
    }

    /** Removes the media of [uris] (the media group's removal below Android R): their files and rows, as uploadMedia. */
    suspend fun removeMedia(uris: List<android.net.Uri>) {
        val names = uris.map { it.toString() }.toSet()
        // Only the first emission of observeAll is used, a snapshot of the current rows, and rows
        // whose uri string matches one in names are kept, so repeated or unmatched uris add
        // nothing.
        uploadMedia(mediaDao.observeAll().first().filter { it.uri in names })
    }
}
