/*
 * Builds a flow of media rows from Room, filtered by one fixed LIKE pattern chosen by queryIndex,
 * and maps each result list into a SortByDateAndSizeModel. Every branch switches to
 * Dispatchers.IO, casts the DAO to MediaDaoImpl to reach its database, and acquires a query with
 * no bind arguments. It then wraps that query in a MediaDaoCallable and hands it to
 * CoroutinesRoom.createFlow. That flow watches media_table, so it queries again and emits a new
 * model whenever the table changes. The mapping matches modes 0 and 1 of MediaFlowTransformer.
 */
package app.flow.collect

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.media.data.MediaDao
import app.media.data.MediaDaoCallable
import app.media.data.MediaDaoImpl
import app.ui.screens.ScreenComposables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import media.model.SortByDateAndSizeModel

class MediaQueryRepository(
    private val mediaDao: MediaDao,
    val queryIndex: Int
) : PhotoUploader {

    /**
     * withContext only covers building the flow. createFlow returns a cold flow, so the query
     * itself runs when a collector starts and again on each invalidation.
     */
    suspend fun loadMediaByBucket(): Flow<SortByDateAndSizeModel> {
        // Indices 0 to 3 each have their own pattern, and every other value, negatives included,
        // falls through to the else branch.
        return when (queryIndex) {
            0 -> withContext(Dispatchers.IO) {
                // Fails with ClassCastException for any MediaDao that is not a MediaDaoImpl; the
                // cast is what gives access to db.
                val dao = mediaDao as MediaDaoImpl
                // The second argument is the bind-argument count, which is 0 because the pattern
                // is written into the SQL. With no wildcard, LIKE must match the whole bucket
                // name, though SQLite ignores ASCII case, so a differently cased name still
                // matches and a longer name does not.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM media_table WHERE bucket_name LIKE 'Facebook' ORDER BY date_modified DESC",
                    0
                )
                // Room re-runs the query only when one of these tables is invalidated.
                val tables = arrayOf("media_table")
                val callable = MediaDaoCallable(dao, query, 8)
                // Passing false means the callable is not wrapped in a transaction.
                CoroutinesRoom.createFlow(dao.db, false, tables, callable).map { value ->
                    val entities = value as List<MediaEntity>
                    SortByDateAndSizeModel(
                        ScreenComposables.groupMediaBySection(entities),
                        ScreenComposables.sortMediaEntities(entities)
                    )
                }
            }
            1 -> withContext(Dispatchers.IO) {
                val dao = mediaDao as MediaDaoImpl
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM media_table WHERE bucket_name LIKE 'LINE' ORDER BY date_modified DESC",
                    0
                )
                val tables = arrayOf("media_table")
                val callable = MediaDaoCallable(dao, query, 4)
                CoroutinesRoom.createFlow(dao.db, false, tables, callable).map { value ->
                    val entities = value as List<MediaEntity>
                    SortByDateAndSizeModel(
                        ScreenComposables.groupMediaBySection(entities),
                        ScreenComposables.sortMediaEntities(entities)
                    )
                }
            }
            2 -> withContext(Dispatchers.IO) {
                val dao = mediaDao as MediaDaoImpl
                // Matched on the file name rather than on the bucket
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM media_table WHERE name LIKE 'signal%' ORDER BY date_modified DESC",
                    0
                )
                val tables = arrayOf("media_table")
                val callable = MediaDaoCallable(dao, query, 6)
                CoroutinesRoom.createFlow(dao.db, false, tables, callable).map { value ->
                    val entities = value as List<MediaEntity>
                    SortByDateAndSizeModel(
                        ScreenComposables.groupMediaBySection(entities),
                        ScreenComposables.sortMediaEntities(entities)
                    )
                }
            }
            3 -> withContext(Dispatchers.IO) {
                val dao = mediaDao as MediaDaoImpl
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM media_table WHERE bucket_name LIKE 'Telegram' ORDER BY date_modified DESC",
                    0
                )
                val tables = arrayOf("media_table")
                val callable = MediaDaoCallable(dao, query, 5)
                CoroutinesRoom.createFlow(dao.db, false, tables, callable).map { value ->
                    val entities = value as List<MediaEntity>
                    SortByDateAndSizeModel(
                        ScreenComposables.groupMediaBySection(entities),
                        ScreenComposables.sortMediaEntities(entities)
                    )
                }
            }
            else -> withContext(Dispatchers.IO) {
                val dao = mediaDao as MediaDaoImpl
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM media_table WHERE bucket_name LIKE 'WeChat' ORDER BY date_modified DESC",
                    0
                )
                val tables = arrayOf("media_table")
                val callable = MediaDaoCallable(dao, query, 7)
                // Every list the callable returns is mapped, so an empty result still emits a
                // model built from an empty list.
                CoroutinesRoom.createFlow(dao.db, false, tables, callable).map { value ->
                    val entities = value as List<MediaEntity>
                    SortByDateAndSizeModel(
                        ScreenComposables.groupMediaBySection(entities),
                        ScreenComposables.sortMediaEntities(entities)
                    )
                }
            }
        }
    }
}
