package app.media.data

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of [MediaDao] over "media_table". Its [database] is read by the query tasks
 * ([MediaDaoCallable]) that the callers run through Room's flows.
 */
class MediaDaoImpl(@JvmField val database: RoomDatabase) : MediaDao {

    /** The same database, under the name some callers read. */
    val db: RoomDatabase get() = database

    private fun insertAdapter(conflict: String) = object : EntityInsertionAdapter<MediaEntity>(database) {
        override fun createQuery() =
            "INSERT OR $conflict INTO `media_table` (`id`,`name`,`title`,`size`,`date_added`,`date_modified`,`video_length`,`media_type`,`mime_type`,`uri`,`bucket_name`,`path`,`hash_value`,`p_hash_value`,`string_date_modified`,`modified_month_and_year_string`,`num_of_duplicates`,`height`,`width`,`blur_value`,`clear_value`,`note_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
            bindColumns(statement, entity)
        }
    }

    @JvmField
    val insertIgnoreAdapter = insertAdapter("IGNORE")

    @JvmField
    val insertReplaceAdapter = insertAdapter("REPLACE")

    /** Writes every column of each entity back to its row, found by id. */
    @JvmField
    val updateAdapter = object : EntityDeletionOrUpdateAdapter<MediaEntity>(database) {
        override fun createQuery() =
            "UPDATE OR ABORT `media_table` SET `id` = ?,`name` = ?,`title` = ?,`size` = ?,`date_added` = ?,`date_modified` = ?,`video_length` = ?,`media_type` = ?,`mime_type` = ?,`uri` = ?,`bucket_name` = ?,`path` = ?,`hash_value` = ?,`p_hash_value` = ?,`string_date_modified` = ?,`modified_month_and_year_string` = ?,`num_of_duplicates` = ?,`height` = ?,`width` = ?,`blur_value` = ?,`clear_value` = ?,`note_value` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
            bindColumns(statement, entity)
            statement.bindLong(23, entity.id)
        }
    }

    @JvmField
    val deleteAdapter = object : EntityDeletionOrUpdateAdapter<MediaEntity>(database) {
        override fun createQuery() = "DELETE FROM `media_table` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
            statement.bindLong(1, entity.id)
        }
    }

    /** Binds the 22 columns in table order, id at 1 to note_value at 22. */
    private fun bindColumns(statement: SupportSQLiteStatement, entity: MediaEntity) {
        statement.bindLong(1, entity.id)
        bindText(statement, 2, entity.name)
        bindText(statement, 3, entity.title)
        statement.bindLong(4, entity.size)
        statement.bindLong(5, entity.dateAdded)
        statement.bindLong(6, entity.dateModified)
        statement.bindLong(7, entity.videoLength)
        statement.bindLong(8, entity.mediaType.toLong())
        bindText(statement, 9, entity.mimeType)
        bindText(statement, 10, entity.uri)
        bindText(statement, 11, entity.bucketName)
        bindText(statement, 12, entity.path)
        bindText(statement, 13, entity.hashValue)
        bindText(statement, 14, entity.pHashValue)
        bindText(statement, 15, entity.stringDateModified)
        bindText(statement, 16, entity.modifiedMonthAndYearString)
        statement.bindLong(17, entity.numOfDuplicates.toLong())
        statement.bindLong(18, entity.height)
        statement.bindLong(19, entity.width)
        statement.bindDouble(20, entity.blurValue.toDouble())
        statement.bindDouble(21, entity.clearValue.toDouble())
        statement.bindDouble(22, entity.noteValue.toDouble())
    }

    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    override fun observeAll(): Flow<List<MediaEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM media_table ORDER BY date_modified DESC", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("media_table"), MediaDaoCallable(this, query, 0))
    }

    /** The stored rows as [observeAll] emits them; the name some callers use. */
    fun observe(): Flow<List<MediaEntity>> = observeAll()

    fun getAllMediaFlow(): Flow<List<MediaEntity>> = observeAll()

    override suspend fun insertAll(media: List<MediaEntity>) {
        CoroutinesRoom.execute(database, true, Callable { insertReplaceAdapter.insert(media) })
    }

    override suspend fun insertMediaList(media: List<MediaEntity>) {
        CoroutinesRoom.execute(database, true, Callable { insertIgnoreAdapter.insert(media) })
    }

    override suspend fun deleteMedia(media: List<MediaEntity>) {
        CoroutinesRoom.execute(database, true, Callable { deleteAdapter.handleMultiple(media) })
    }

    override suspend fun deleteAllMedia() {
        CoroutinesRoom.execute(database, true, Callable {
            database.compileStatement("DELETE FROM media_table").executeUpdateDelete()
        })
    }
}
