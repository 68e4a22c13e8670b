/*
 * Publishes Room flows of image or video rows from media_table whose hash_value is shared with
 * another row, newest date_modified first. Each method builds an argument-free raw query, wraps it
 * with the DAO in a MediaDaoCallable and hands it to CoroutinesRoom.createFlow. The resulting flow
 * then passes through FlowTransform, and its upstream runs on Dispatchers.IO.
 */
package app.media.duplicates

import app.flow2.FlowTransform
import app.media.data.MediaDao
import app.media.data.MediaDao2
import app.media.data.MediaDaoCallable
import kotlinx.coroutines.flow.flowOn

class DuplicateMediaRepository(private val mediaDao: MediaDao) {
    /**
     * Throws ClassCastException unless the injected MediaDao is also a MediaDao2. The inner count
     * spans every mime type, so an image whose hash is shared only with a video row is still
     * returned. Blank and no_hash values are dropped only in the join.
     */
    fun observeDuplicateMedia() = (mediaDao as MediaDao2).let { dao ->
        val query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT T2.* FROM (SELECT hash_value FROM media_table GROUP BY hash_value HAVING count(*) > 1) T1 " +
                    "JOIN media_table T2 ON T1.hash_value = T2.hash_value " +
                    "AND T2.mime_type LIKE 'image%' " +
                    "AND T2.hash_value != '' " +
                    "AND T2.hash_value != 'no_hash' " +
                    " ORDER BY date_modified DESC", 0
        )
        val tables = arrayOf("media_table")
        val callable = MediaDaoCallable(dao, query, 11)
        // Room re-runs the callable and emits a new result whenever media_table is invalidated.
        // The false flag runs the query outside a transaction.
        val flow = androidx.room.CoroutinesRoom.createFlow(dao.database, false, tables, callable)
        FlowTransform(flow, 20).flowOn(kotlinx.coroutines.Dispatchers.IO)
    }

    /**
     * The duplicate videos, told as the duplicate images are: video rows whose hash_value appears
     * at least twice, newest first. The media engine hashes pictures only, so it finds none yet.
     */
    fun observeDuplicateVideoMedia() = (mediaDao as MediaDao2).let { dao ->
        val query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT T2.* FROM (SELECT hash_value FROM media_table GROUP BY hash_value HAVING count(*) > 1) T1 " +
                    "JOIN media_table T2 ON T1.hash_value = T2.hash_value AND T2.mime_type LIKE 'video%' " +
                    "AND T2.hash_value != '' AND T2.hash_value != 'no_hash' ORDER BY date_modified DESC", 0
        )
        val flow = androidx.room.CoroutinesRoom.createFlow(dao.database, false, arrayOf("media_table"), MediaDaoCallable(dao, query, 11))
        FlowTransform(flow, 20).flowOn(kotlinx.coroutines.Dispatchers.IO)
    }
}
