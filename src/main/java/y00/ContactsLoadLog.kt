package y00

import android.util.Log

/** Logs the end of a read of the device contacts: [a] when it completes, [b] when a row fails. */
object ContactsLoadLog {
    private const val TAG = "ContactsLoad"

    fun a() {
        Log.d(TAG, "contacts read")
    }

    fun b() {
        Log.e(TAG, "contacts read failed on a row")
    }
}
