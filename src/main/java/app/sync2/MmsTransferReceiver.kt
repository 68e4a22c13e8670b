/*
 * Holds a receive state, a byte buffer, a chunk list and an optional output stream. Creating an
 * instance deletes any leftover cache file named mms_file.
 */
package app.sync2

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class MmsTransferReceiver(val context: Context) : DataReceiver {

    var state = MmsReceiveState.EMPTY
    val buffer = ByteArrayOutputStream()
    val chunks = ArrayList<ByteArray?>()
    var fileOutputStream: FileOutputStream? = null

    init {
        val file = File(context.cacheDir, "mms_file")
        file.delete()
    }

}
