/*
 * Runs one of two paths. If a batch of media is pending, it turns that batch into content URIs and
 * sends them in a single intent as a launch event. If nothing is pending, it marks the screen busy
 * and starts a coroutine that observes a database flow chosen by media type. Each emission of that
 * flow goes to a DispatchingCollector bound to the view model. Both paths overwrite
 * viewModel.mediaList.
 */
package app.media.ui

import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dispatch.DispatchingCollector
import app.flow2.FlowTransform
import app.media.data.MediaDaoCallable
import app.media.data.MediaFlowMapper
import app.navigation.LaunchIntentSender
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal class MediaUriLoader(
    private val viewModel: MediaListVM,
) {
    suspend operator fun invoke() {
        // Takes the first pending batch. No entries, or a null first entry, gives an empty list,
        // which sends control to the database branch.
        viewModel.mediaList = viewModel.pendingItems.firstOrNull().orEmpty()
        when {
            viewModel.mediaList.isNotEmpty() -> {
                val uris = (viewModel.mediaList as List<MediaEntity>).map { media ->
                    when {
                        // From API 30 (R), each URI is rebuilt from the row id in the primary
                        // external volume's video or image collection. For example, id 42 gives
                        // that collection's URI ending in /42.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            when {
                                media.isVideo() -> ContentUris.withAppendedId(
                                    MediaStore.Video.Media.getContentUri(
                                        MediaStore.VOLUME_EXTERNAL_PRIMARY
                                    ), media.id
                                )
                                else -> ContentUris.withAppendedId(
                                    MediaStore.Images.Media.getContentUri(
                                        MediaStore.VOLUME_EXTERNAL_PRIMARY
                                    ), media.id
                                )
                            }
                        }

                        else -> {
                            // Below API 30, the stored uri string is parsed instead, and a null
                            // uri throws here.
                            media.uri!!.toUri()
                        }
                    }
                }
                // All URIs go into one intent from intentBuilder, sent as a single launch event.
                viewModel.launchAction {
                    LaunchIntentSender(
                        viewModel.intentBuilder.buildIntent(uris)
                    )
                }
            }

            else -> {
                // Progress is raised and mediaList cleared before any query runs, so the list
                // stays empty until the collector delivers rows.
                viewModel.updateState { copy(isInProgress = true) }
                viewModel.mediaList = emptyList()

                // Launched in viewModelScope, so invoke returns without waiting for data and the
                // collection stops when that scope is cancelled.
                viewModel.viewModelScope.launch {
                    val flow: Flow<*>? = when (viewModel.mediaType) {
                        is MediaType.AllMedia -> {
                            FlowTransform(viewModel.clutterFlyCore.mediaDao.observeAll(), 18)
                                .flowOn(Dispatchers.IO)
                        }

                        is MediaType.Whatsapp -> {
                            val dao = viewModel.clutterFlyCore.statisticsRepository.value.dao
                            // The query takes zero bind arguments because the SQL is fixed. Under
                            // SQLite's default LIKE, the WhatsApp% prefix matches without regard
                            // to ASCII case.
                            val query = RoomSQLiteQuery.acquire(
                                "SELECT * FROM media_table WHERE bucket_name LIKE 'WhatsApp%' ORDER BY date_modified DESC",
                                0
                            )
                            // createFlow watches media_table and re-runs the query whenever Room
                            // reports that table changed, emitting each fresh result.
                            MediaFlowMapper(
                                CoroutinesRoom.createFlow(
                                    dao.db, false, arrayOf("media_table"), MediaDaoCallable(dao, query, 3)
                                ), 1
                            )
                        }

                        is MediaType.Facebook -> {
                            // Facebook, Telegram, Signal, Line and WeChat each take a bucket flow
                            // from a different source held by clutterFlyCore.
                            viewModel.clutterFlyCore.recentMedia.value.loadMediaByBucket()
                        }

                        is MediaType.Telegram -> {
                            viewModel.clutterFlyCore.favoriteMedia.value.loadMediaByBucket()
                        }

                        is MediaType.Signal -> {
                            viewModel.clutterFlyCore.sortedMedia.value.loadMediaByBucket()
                        }

                        is MediaType.Line -> {
                            viewModel.clutterFlyCore.hiddenMedia.value.loadMediaByBucket()
                        }

                        is MediaType.WeChat -> {
                            viewModel.clutterFlyCore.archivedMedia.value.loadMediaByBucket()
                        }

                        is MediaType.BlurImages -> {
                            val dao = viewModel.clutterFlyCore.mediaLocalSource.value.dao
                            // Keeps images whose blur_value exceeds clear_value, note_value and
                            // 0.4. For example, blur 0.6, clear 0.3, note 0.2 is kept, while blur
                            // 0.35 fails the threshold even when it is the highest score.
                            val query = RoomSQLiteQuery.acquire(
                                "SELECT * FROM media_table WHERE mime_type LIKE 'image%' AND blur_value >= clear_value AND blur_value > note_value AND blur_value > clear_value AND blur_value > 0.4  ORDER BY date_modified DESC",
                                0
                            )
                            FlowTransform(
                                CoroutinesRoom.createFlow(
                                    dao.db, false, arrayOf("media_table"), MediaDaoCallable(dao, query, 13)
                                ), 19
                            )
                        }

                        is MediaType.ScreenShots -> {
                            val dao = viewModel.clutterFlyCore.trashRepository.value.dao
                            // Matches image MIME types in buckets whose name starts with Screen,
                            // newest modification first.
                            val query = RoomSQLiteQuery.acquire(
                                "SELECT * FROM media_table WHERE mime_type LIKE 'image%' AND bucket_name LIKE 'Screen%' ORDER BY date_modified DESC",
                                0
                            )
                            FlowTransform(
                                CoroutinesRoom.createFlow(
                                    dao.db, false, arrayOf("media_table"), MediaDaoCallable(dao, query, 12)
                                ), 24
                            )
                        }

                        is MediaType.Notes -> {
                            val dao = viewModel.clutterFlyCore.albumRepository.value.dao
                            // Keeps images where note_value beats both other scores and exceeds
                            // 0.5. For example, note 0.7, blur 0.2, clear 0.1 is kept, while note
                            // exactly 0.5 is dropped by the strict comparison.
                            val query = RoomSQLiteQuery.acquire(
                                "SELECT * FROM media_table WHERE mime_type LIKE 'image%' AND note_value > blur_value AND note_value > clear_value AND note_value > 0.5  ORDER BY date_modified DESC",
                                0
                            )
                            FlowTransform(
                                CoroutinesRoom.createFlow(
                                    dao.db, false, arrayOf("media_table"), MediaDaoCallable(dao, query, 14)
                                ), 22
                            )

                        }

                        else -> null
                    }

                    // Unlisted media types give null, so nothing is collected and this code leaves
                    // isInProgress as set above.
                    if (flow != null) {
                        // collect suspends for as long as the Room flow stays open, handing each
                        // emission to DispatchingCollector along with this coroutine's scope.
                        flow.collect(DispatchingCollector(10, viewModel, this))
                    }

                }
            }
        }
    }
}
