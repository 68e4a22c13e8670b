package finder

import android.database.Cursor

/** Room's cursor helpers (`androidx.room.util.CursorUtil`) under the name the DAO code calls. */
object ViewFinder {
    /** The index of [name] in [cursor]; throws when the column is missing. */
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(cursor, name)
}
