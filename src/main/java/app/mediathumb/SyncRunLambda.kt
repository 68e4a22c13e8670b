package app.mediathumb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.media.data.MediaDaoCallable
import app.media.data.MediaDaoImpl
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

/**
 * Returns the onSync lambda without running it; when a caller invokes it, runCatching turns any
 * exception thrown during the sync into a failed Result.
 */
public fun MediaThumbnailWriter.syncRun(
  onSync: suspend CoroutineScope.() -> Result<Unit> = {
    runCatching {
      // All three engine calls get false first, and setEngineActive(true) at the end is reached
      // only if nothing before it threw.
      setEngineActive(false)
      startEngine(false)
      stopEngine(false)

      val dao = mediaDao as MediaDaoImpl
      val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM media_table WHERE hash_value = '' ORDER BY date_modified DESC",
        0,
      )

      // first() takes a single snapshot of the matching rows and does not keep observing the
      // table.
      val mediaPoly = CoroutinesRoom.createFlow(
        dao.database,
        false,
        arrayOf("media_table"),
        MediaDaoCallable(dao, query, 1),
      ).first()

      // join suspends until this job and every child launch inside it have finished, so
      // setEngineActive(true) runs only after thumbnail work is done.
      scope.launch {
        // Items with mediaType 1 go to the first list and all others to the second.
        mediaPoly.partition { it.mediaType == 1 }.let { (mediaStoreList, deviceImages) ->

          if (mediaStoreList.isNotEmpty()) {
            // With 10 items the chunk size is 5, so two generateThumbnails jobs start; with 1 item
            // the chunk size is 0, chunked throws, and the whole list becomes one batch.
            flushEvery = mediaStoreList.size

            // A list too small to split is handled as a single batch
            runCatching { mediaStoreList.chunked(flushEvery / 2) }.getOrElse { listOf(mediaStoreList) }
              .forEach { img -> launch { generateThumbnails(img) } }
          } else startEngine(true)

          if (deviceImages.isNotEmpty()) {
            thumbFlushEvery = deviceImages.size

            launch { fetchThumbnails(deviceImages) }
          } else stopEngine(true)
        }
      }.join()

      setEngineActive(true)
    }
  },
) = onSync
