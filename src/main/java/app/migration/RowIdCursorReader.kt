/*
 * Stores the _id of the cursor's next row into the shared LongRef. If no row remains, the ref
 * keeps its value.
 */
package app.migration

import android.database.Cursor
import kotlin.jvm.internal.Ref

class RowIdCursorReader(private val rowId: Ref.LongRef) : (Cursor?) -> Unit {
    override fun invoke(rs: Cursor?) {
        if (rs!!.moveToNext()) {
            val id = rs.getLong(rs.getColumnIndex("_id"))
            rowId.element = id
        }
    }

}
