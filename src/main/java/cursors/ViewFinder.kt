package cursors

import android.database.Cursor
import androidx.room.util.getColumnIndex as columnIndexOf

/** Column lookups for the rows that Room's queries return. */
object ViewFinder {

    /** The index of column [name] in [cursor], or -1 when the query has no such column. */
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = columnIndexOf(cursor, name)

    /** The index of column [name] in [cursor]; throws when the query has no such column. */
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}
