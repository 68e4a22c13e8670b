package app.contacts4

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/**
 * The second DAO of ContactRoomDatabase: reads the same "contact" table row by row for the raw
 * contacts screens and removes the rows of deleted raw contacts.
 */
class RawContactDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val converters = PowerValue()

    /** Deletes the stored rows with these contactIds. */
    suspend fun deleteRawContacts(ids: List<String>) {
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
