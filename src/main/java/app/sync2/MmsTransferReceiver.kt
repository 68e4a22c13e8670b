package app.sync2

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class MmsTransferReceiver(private val context: Context) : DataReceiver {

    private var state = MmsReceiveState.EMPTY
    private val buffer = ByteArrayOutputStream()
    private val chunks = ArrayList<ByteArray>()
    private var fileOutputStream: FileOutputStream? = null

    /**
     * Clears any leftover mms_file from the cache directory on each construction.
     */
    init {
        val file = File(context.cacheDir, "mms_file")
        file.delete()
    }

}
