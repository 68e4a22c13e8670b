package app.contacts4

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.brabedor.module.contactcleanupcore.models.Contact
import java.util.concurrent.Callable

/**
 * Room's implementation of [ContactDao] over the "contact" table. Its [database] and [converter]
 * are read by the query tasks ([ContactLoadTask]) that the callers run through Room's flows.
 */
class ContactDaoImpl(@JvmField val database: RoomDatabase) : ContactDao {

    /** The same database, under the name some callers read. */
    val db: RoomDatabase get() = database

    @JvmField
    val converter = PowerValue()

    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<Contact>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `contact` (`contactId`,`name`,`uri`,`phone_numbers`,`emails`,`addresses`,`events`,`account`,`organization`,`note`,`num_of_duplicates`,`photo_uri`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Contact) {
            statement.bindLong(1, entity.contactId)
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.uri)
            statement.bindString(4, converter.toJson(entity.phoneNumbers))
            statement.bindString(5, converter.toJson(entity.emails))
            statement.bindString(6, converter.toJson(entity.addresses))
            statement.bindString(7, converter.toJson(entity.events))
            statement.bindString(8, entity.account)
            statement.bindString(9, PowerValue.organizationToJson(entity.organization))
            statement.bindString(10, entity.note)
            statement.bindLong(11, entity.numOfDuplicates.toLong())
            val photoUri = entity.photoUri
            if (photoUri == null) statement.bindNull(12) else statement.bindString(12, photoUri)
        }
    }

    override suspend fun getAll(): List<Contact> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact ORDER BY name ASC", 0)
        return CoroutinesRoom.execute(database, false, ContactLoadTask(this, query, 0))
    }

    override suspend fun upsert(contacts: List<Contact>) {
        CoroutinesRoom.execute(database, true, Callable { insertAdapter.insert(contacts) })
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable {
            database.compileStatement("DELETE FROM contact").executeUpdateDelete()
        })
    }

    override suspend fun deleteContacts(ids: List<String>) {
        if (ids.isEmpty()) return
        CoroutinesRoom.execute(database, true, Callable {
            val statement = database.compileStatement(
                "DELETE FROM contact WHERE contactId IN (" + ids.joinToString(",") { "?" } + ")"
            )
            ids.forEachIndexed { index, id -> statement.bindString(index + 1, id) }
            statement.executeUpdateDelete()
        })
    }
}
