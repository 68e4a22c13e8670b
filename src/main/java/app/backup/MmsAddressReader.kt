package app.backup

import android.database.Cursor
import com.zalrozo.migration.internal.models.MMSModel

/**
 * Reads the first row of an MMS address cursor, appends it to [addresses]
 * unless it is an insert-address-token placeholder, and closes the cursor.
 */
class MmsAddressReader(
    private val owner: MmsRetriever,
    private val addresses: ArrayList<MMSModel.Address>
) : Function1<Cursor?, Unit> {

    /**
     * Reads only the first row, and use closes the cursor on every exit, early returns included.
     */
    override fun invoke(cursor: Cursor?) {
        if (cursor == null) return
        cursor.use {
            if (!cursor.moveToFirst()) return
            try {
                val type = owner.readColumn(cursor, "type")
                val address = owner.readColumn(cursor, "address")
                val charset = owner.readColumn(cursor, "charset")
                val msg_id = owner.readColumn(cursor, "msg_id")
                // Rows with no address or a placeholder token are dropped.
                if (address == null || address.contains("insert-address-token")) return
                addresses.add(
                    MMSModel.Address(address, type!!, charset, msg_id!!)
                )
            } catch (e: Throwable) {
                // A null type or msg_id throws at the !!, so that row is logged and skipped.
                e.printStackTrace()
            }
        }
    }
}
